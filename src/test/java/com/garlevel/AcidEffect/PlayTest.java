/*
 * Plays the first challenge of the first world, opened fresh before each test, checking winning,
 * firing by tap, failing and retrying, and the pause menu. Moves left are read from
 * Clock.remaining and items left from gameLevel.items.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.garlevel.util.KeyInput;
import com.garlevel.util.SoundManager;

public class PlayTest {
	/** Opens the first challenge of the first world with nothing won yet. */
	@Before
	public void playFirstChallenge() throws Exception {
		Game.firstWorldGrid();
		Game.press(Game.FIRE);
		Game.waitFor(2);
	}

	@Test
	public void clearingEveryItemWinsAndNextPlaysTheNextChallenge() throws Exception {
		Game.winFirstChallenge();
		// Two shots of four leave 2 moves; that win gives 3 stars, kept in starScores and saved as
		// record "chalddfg".
		assertEquals(2, Clock.remaining);
		Game.press(Game.RIGHT_SOFT);
		Game.waitFor(2);
		assertEquals(1, AcidGameCanvas.getInstance().assets.getCurrentWorld().getChallenge());
		assertEquals(1, GameConfig.unlockedChallenge);
		assertEquals(3, AcidGameCanvas.starScores[0][0]);
		assertEquals("1", new String(KeyInput.loadRecord("chalddfg")));
	}

	@Test
	public void tapAimsAndFires() throws Exception {
		// A tap 60 pixels left of the screen's centre aims and fires at once: one item cleared,
		// one move used.
		Game.tap(120 - 60, 160);
		assertEquals(2, AcidGameCanvas.getInstance().gameLevel.items.size());
		assertEquals(3, Clock.remaining);
	}

	@Test
	public void runningOutOfMovesFailsAndRetryRestarts() throws Exception {
		// Four shots after turning the aim two steps right use all four moves and end in state 4
		// with challengeFailed set.
		Game.press(Game.RIGHT, Game.RIGHT);
		for (int i = 0; i < 4; i++) {
			Game.press(Game.FIRE);
		}
		assertEquals(4, AcidGameCanvas.getState());
		assertTrue(AcidGameCanvas.challengeFailed);
		Game.press(Game.FIRE);
		Game.waitFor(2);
		assertEquals(4, Clock.remaining);
		assertEquals(3, AcidGameCanvas.getInstance().gameLevel.items.size());
		for (int i = 0; i < 4; i++) {
			Game.press(Game.FIRE);
		}
		Game.press(Game.LEFT_SOFT);
		Game.waitFor(1);
	}

	@Test
	public void pauseResumesTogglesSoundAndLeaves() throws Exception {
		Game.press(Game.RIGHT_SOFT);
		assertEquals(11, AcidGameCanvas.getState());
		Game.press(Game.DOWN, Game.FIRE);
		assertFalse(((Boolean) Game.field(SoundManager.getInstance(), "soundOn")).booleanValue());
		// Fire turns sound back on, then up and fire resume play.
		Game.press(Game.FIRE, Game.UP, Game.FIRE);
		assertEquals(2, AcidGameCanvas.getState());
		assertTrue(((Boolean) Game.field(SoundManager.getInstance(), "soundOn")).booleanValue());
		// Hiding the canvas during play pauses it.
		AcidGameCanvas.getInstance().hideNotify();
		assertEquals(11, AcidGameCanvas.getState());
		AcidGameCanvas.getInstance().showNotify();
		Game.press(Game.DOWN, Game.DOWN, Game.FIRE);
		Game.waitFor(1);
	}
}
