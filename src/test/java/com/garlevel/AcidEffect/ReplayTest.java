/*
 * Opens the first world's extra grid cell, state 18, and checks that playing from it starts at
 * challenge 0 without the failed flag, and that winning saves stars but unlocks no further
 * challenge.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

public class ReplayTest {
	/** Opens the extra cell of the first world with nothing won yet. */
	@Before
	public void openReplay() throws Exception {
		Game.firstWorldGrid();
		Game.press(Game.DOWN, Game.FIRE);
		Game.waitFor(18);
	}

	@Test
	public void replayIsFreeAndUnlocksNothing() throws Exception {
		Game.press(Game.LEFT_SOFT);
		Game.waitFor(2);
		assertFalse(AcidGameCanvas.challengeFailed);
		assertEquals(0, AcidGameCanvas.getInstance().assets.getCurrentWorld().getChallenge());
		Game.winFirstChallenge();
		Game.press(Game.RIGHT_SOFT);
		Game.waitFor(2);
		assertEquals(3, AcidGameCanvas.starScores[0][0]);
		assertEquals(0, GameConfig.unlockedChallenge);
	}

	@Test
	public void backReturnsToTheGrid() throws Exception {
		// Right soft leaves the cell for the grid, state 5.
		Game.press(Game.RIGHT_SOFT);
		Game.waitFor(5);
	}
}
