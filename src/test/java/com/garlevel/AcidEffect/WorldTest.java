/*
 * Checks that the world select and challenge grid open only unlocked entries, and that progress
 * and stars saved as records are read back by the loading state.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;

import app.ui.challenge.ChallengeGrid;
import com.garlevel.util.KeyInput;
import com.garlevel.util.ObjectSerializer;

public class WorldTest {
	@Before
	public void toMainMenu() throws Exception {
		Game.mainMenu();
	}

	@Test
	public void worldSelectAndGridOpenOnlyWhatIsUnlocked() throws Exception {
		// The world select keeps its world; two steps left show the first.
		Game.press(Game.FIRE, Game.LEFT, Game.LEFT);
		assertEquals(9, AcidGameCanvas.getState());
		// With one world unlocked, firing on the second world stays in the world select, state 9.
		Game.press(Game.RIGHT, Game.FIRE);
		assertEquals(9, AcidGameCanvas.getState());
		Game.press(Game.LEFT, Game.FIRE);
		assertEquals(5, AcidGameCanvas.getState());
		Game.press(Game.LEFT_SOFT);
		assertEquals(9, AcidGameCanvas.getState());
		// Fire reopens the grid; firing on the locked second cell keeps it, and the first cell
		// then plays challenge 0.
		Game.press(Game.FIRE, Game.RIGHT, Game.FIRE);
		assertEquals(5, AcidGameCanvas.getState());
		Game.press(Game.LEFT, Game.FIRE);
		Game.waitFor(2);
		assertEquals(0, AcidGameCanvas.getInstance().assets.getCurrentWorld().getChallenge());
	}

	@Test
	public void progressAndStarsAreReadBackAtStart() throws Exception {
		KeyInput.saveRecord("chalddfg", "2".getBytes());
		KeyInput.saveRecord("gallhfsdf", "2".getBytes());
		ByteArrayOutputStream stars = new ByteArrayOutputStream();
		// Stars are one row per world and one column per challenge, read back as starScores.
		ObjectSerializer.write(new int[][] { { 3, 2, 1, 3 }, { 2, 1, 0, 0 }, { 0, 0, 0, 0 } }, stars);
		KeyInput.saveRecord("starsdfsh", stars.toByteArray());
		// State 0 is the loading step that start-up runs.
		AcidGameCanvas.setState(0);
		Game.waitFor(1);
		assertEquals(2, GameConfig.unlockedChallenge);
		assertEquals(2, GameConfig.unlockedWorlds);
		assertEquals(1, AcidGameCanvas.starScores[1][1]);

		Game.press(Game.FIRE, Game.RIGHT, Game.FIRE);
		assertEquals(5, AcidGameCanvas.getState());
		assertEquals(2, ChallengeGrid.unlocked);
		// Cell index 2 plays, within the loaded unlockedChallenge of 2.
		Game.press(Game.RIGHT, Game.RIGHT, Game.FIRE);
		Game.waitFor(2);
		assertEquals(2, AcidGameCanvas.getInstance().assets.getCurrentWorld().getChallenge());
	}
}
