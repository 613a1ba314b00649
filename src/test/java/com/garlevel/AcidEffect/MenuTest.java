/*
 * Drives the main menu by keys and by taps at fixed points of the 240 by 320 screen, checking
 * which state each entry opens and how the about and help texts scroll; each test starts from a
 * fresh main menu.
 */
package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	@Before
	public void toMainMenu() throws Exception {
		Game.mainMenu();
	}

	@Test
	public void entriesOpenTheirScreens() throws Exception {
		// One step right and fire opens state 14, the screen whose helpMenu the help test reads;
		// right soft returns to the menu.
		Game.press(Game.RIGHT, Game.FIRE);
		assertEquals(14, AcidGameCanvas.getState());
		Game.press(Game.RIGHT_SOFT);
		assertEquals(1, AcidGameCanvas.getState());
		Game.tap(60, 100);
		assertEquals(9, AcidGameCanvas.getState());
		Game.press(Game.LEFT_SOFT);
		assertEquals(1, AcidGameCanvas.getState());
	}

	@Test
	public void aboutScrollsAndGoesBack() throws Exception {
		Game.tap(60, 186);
		assertEquals(6, AcidGameCanvas.getState());
		Object text = Game.field(Game.field(AcidGameCanvas.getInstance(), "backMenu"), "text");
		Game.press(Game.DOWN);
		// One DOWN scrolls the text one step, an offset of -8.
		assertEquals(-8, Game.field(text, "scrollOffset"));
		Game.tap(220, 310);
		assertEquals(1, AcidGameCanvas.getState());
	}

	@Test
	public void helpScrollsWithinItsEnds() throws Exception {
		Game.press(Game.RIGHT, Game.FIRE);
		Object text = Game.field(Game.field(AcidGameCanvas.getInstance(), "helpMenu"), "text");
		int max = ((Integer) Game.field(text, "maxScroll")).intValue();
		// Forty presses each way go past the scroll range, so the offset must stop at its ends,
		// -max and 0.
		for (int i = 0; i < 40; i++) {
			Game.press(Game.DOWN);
		}
		assertEquals(-max, Game.field(text, "scrollOffset"));
		for (int i = 0; i < 40; i++) {
			Game.press(Game.UP);
		}
		assertEquals(0, Game.field(text, "scrollOffset"));

		int top = GameConfig.panelY;
		int bottom = top + GameConfig.panelHeight - 2;
		// A tap near the panel's bottom scrolls down one step and one near its top scrolls back;
		// two drags of 180 pixels each way reach each end.
		Game.tap(120, bottom);
		assertEquals(-8, Game.field(text, "scrollOffset"));
		Game.tap(120, top + 2);
		assertEquals(0, Game.field(text, "scrollOffset"));
		for (int i = 0; i < 2; i++) {
			Game.tap(120, 240);
			AcidGameCanvas.getInstance().pointerDragged(120, 60);
		}
		assertEquals(-max, Game.field(text, "scrollOffset"));
		for (int i = 0; i < 2; i++) {
			Game.tap(120, 60);
			AcidGameCanvas.getInstance().pointerDragged(120, 240);
		}
		assertEquals(0, Game.field(text, "scrollOffset"));
	}
}
