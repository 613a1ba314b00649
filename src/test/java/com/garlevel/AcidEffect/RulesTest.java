package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RulesTest {
	@Test
	public void anglesFallInTheSectorsTheCommentsGive() {
		assertEquals(7, AcidGameCanvas.getAngleSector(0, 0, -10, 5));
		assertEquals(4, AcidGameCanvas.getAngleSector(0, 0, 0, 10));
		assertEquals(12, AcidGameCanvas.getAngleSector(0, 0, 0, -10));
		// Slopes of exactly 0.25 and 1.25 fall in the lower band.
		assertEquals(0, AcidGameCanvas.getAngleSector(0, 0, 16, 4));
		assertEquals(2, AcidGameCanvas.getAngleSector(0, 0, 4, 5));
		// Up and to the right, nearly flat: 16 wraps to 0.
		assertEquals(0, AcidGameCanvas.getAngleSector(0, 0, 10, -1));
	}

	/** Puts the won challenge of a world on the complete panel and presses " next". */
	private static void next(int world, int challenge, int movesUsed) throws Exception {
		AcidGameCanvas canvas = AcidGameCanvas.getInstance();
		canvas.assets.setWorldIndex(world);
		canvas.assets.getCurrentWorld().setChallenge(challenge);
		canvas.selectPanel.cursor = challenge;
		Clock.remaining = GameConfig.moveLimits[world][challenge] - movesUsed;
		AcidGameCanvas.setState(7);
		Game.press(Game.RIGHT_SOFT);
	}

	@Test
	public void nextSavesStarsAndOpensChallengeWorldOrReplay() throws Exception {
		Game.start();
		AcidGameCanvas.challengeFailed = true;
		// 3 moves in the first challenge: thresholds 2 and 3 give 2 stars; the next one opens.
		next(0, 0, 3);
		Game.waitFor(2);
		assertEquals(2, AcidGameCanvas.starScores[0][0]);
		assertEquals(1, GameConfig.unlockedChallenge);
		assertEquals(1, AcidGameCanvas.getInstance().assets.getCurrentWorld().getChallenge());
		// The world's last challenge, over both thresholds: 1 star, and the next world opens.
		next(0, 3, 6);
		Game.waitFor(9);
		assertEquals(1, AcidGameCanvas.starScores[0][3]);
		assertEquals(2, GameConfig.unlockedWorlds);
		assertEquals(0, GameConfig.unlockedChallenge);
		// The last world's last challenge: 3 stars and the replay panel.
		GameConfig.unlockedWorlds = 3;
		next(2, 3, 10);
		assertEquals(3, AcidGameCanvas.getState());
		assertEquals(3, AcidGameCanvas.starScores[2][3]);
		assertEquals(3, GameConfig.unlockedWorlds);
		assertEquals(4, GameConfig.unlockedChallenge);
		Game.press(Game.RIGHT_SOFT);
		Game.waitFor(2);
		assertEquals(GameConfig.moveLimits[2][3], Clock.remaining);
	}
}
