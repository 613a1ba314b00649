/*
 * Moves the like page's focus to its second item and taps it; that too counts one like, saves
 * record "liked" and ends the MIDlet.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.garlevel.util.KeyInput;

public class SkipTest {
	@Test
	public void tapOnSkipIsCountedSavedAndTheMidletEnds() throws Exception {
		Game.likePage();
		Game.press(Game.DOWN);
		assertEquals(1, Game.field(Game.field(AcidGameCanvas.getInstance(), "facebookMenu"), "focus"));
		Game.tap(120, 235);
		assertEquals(1, AcidGameCanvas.likeCount);
		assertEquals("1", new String(KeyInput.loadRecord("liked")));
		assertNull(MIDletBridge.getMIDletContext(AcidMidlet.instance));
	}
}
