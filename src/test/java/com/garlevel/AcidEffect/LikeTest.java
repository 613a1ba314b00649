/*
 * Checks that confirming the like page sets likeCount to 1, saves it as record "liked" and ends
 * the MIDlet.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.garlevel.util.KeyInput;

public class LikeTest {
	@Test
	public void likeIsCountedSavedAndTheMidletEnds() throws Exception {
		Game.likePage();
		Game.press(Game.FIRE);
		assertEquals(1, AcidGameCanvas.likeCount);
		assertEquals("1", new String(KeyInput.loadRecord("liked")));
		assertNull(MIDletBridge.getMIDletContext(AcidMidlet.instance));
		// Loading, as at the next start, reads the count back.
		AcidGameCanvas.likeCount = 0;
		// The count was just zeroed, so a 1 after loading can only come from the saved record.
		AcidGameCanvas.setState(0);
		Game.waitFor(1);
		assertEquals(1, AcidGameCanvas.likeCount);
	}
}
