/*
 * Lays out four entry buttons in a grid and keeps a cursor that keys move and that is shown by a
 * highlighted label and an arrow. Select, the right soft key or a tap on a button all pass through
 * activate, which stores the entry as the cursor and switches the canvas to that entry's state.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.garlevel.util.KeyInput;
import text.BitmapFont;

/**
 * The main menu (state 1): Play, Help, About and Exit on buttons, levelColumns to a row.
 */
public final class SelectMenu extends MenuScreen implements MenuCallback {
	private static final String[] NAMES = { "Play", "Help", "About", "Exit" };
	/** The state each entry opens: world select, help, about, the like page. */
	private static final int[] STATES = { 9, 14, 6, 21 };
	private BitmapFont font;
	/**
	 * Stays between visits, since activate stores the chosen entry here.
	 */
	private int cursor = 0;

	public SelectMenu(BitmapFont font, String left, String right) {
		super(font, left, right);
		this.font = font;
		setCallback(this);
	}

	/**
	 * The column is i % levelColumns. The first column's right edge lands at panelX +
	 * levelColumnStep, and each later column is one step further right.
	 */
	private int buttonX(int i) {
		return GameConfig.panelX + GameConfig.levelColumnStep
				- GameConfig.levelButtonImage.getImage().getWidth()
				+ (i % GameConfig.levelColumns) * GameConfig.levelColumnStep;
	}

	/**
	 * The row step is the button height plus two font lines, which leaves room for the label drawn
	 * 2 px under each button. With panelY 40, the first row starts at 70.
	 */
	private int buttonY(int i) {
		return GameConfig.panelY * 7 / 4 + (i / GameConfig.levelColumns)
				* (GameConfig.levelButtonImage.getImage().getHeight() + 2 * font.getHeight());
	}

	protected final void drawMessage(Graphics g) {
		Image title = GameConfig.menuTitleImage.getImage();
		Image button = GameConfig.levelButtonImage.getImage();
		g.drawImage(title, GameConfig.screenWidth >> 1, GameConfig.panelY >> 2,
				Graphics.TOP | Graphics.HCENTER);
		g.drawImage(GameConfig.menuIconImage.getImage(), (GameConfig.screenWidth - title.getWidth()) >> 1,
				GameConfig.panelY >> 2, Graphics.TOP | Graphics.RIGHT);
		// The panel's top is one font line above the first row of buttons.
		g.drawImage(GameConfig.menuPanelImage.getImage(), GameConfig.panelX, buttonY(0) - font.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < NAMES.length; i++) {
			int x = buttonX(i);
			int y = buttonY(i);
			g.drawImage(button, x, y, Graphics.TOP | Graphics.LEFT);
			g.drawImage(GameConfig.menuItemImages[i].getImage(), x + (button.getWidth() >> 1),
					y + (button.getHeight() >> 1), Graphics.VCENTER | Graphics.HCENTER);
			font.setStyle(i == cursor ? 1 : 0);
			font.drawString(g, NAMES[i], x + (button.getWidth() >> 1), y + button.getHeight() + 2,
					Graphics.TOP | Graphics.HCENTER);
		}
		// Sets the style back to normal so later text drawn with this font is not left
		// highlighted.
		font.setStyle(0);
		// The arrow's right side sits 1 px left of the selected button, centred on it vertically.
		g.drawImage(GameConfig.menuArrowImage.getImage(), buttonX(cursor) - 1,
				buttonY(cursor) + (button.getHeight() >> 1), Graphics.VCENTER | Graphics.RIGHT);
	}

	protected final void handleKey(int keyCode) {
		// Left and right step through the entries in order, so right from entry 1 goes to entry 2
		// at the start of the next row.
		if (KeyInput.isLeft(keyCode) && cursor > 0) {
			cursor--;
		} else if (KeyInput.isRight(keyCode) && cursor < NAMES.length - 1) {
			cursor++;
		} else if (KeyInput.isUp(keyCode) && cursor >= GameConfig.levelColumns) {
			cursor -= GameConfig.levelColumns;
		} else if (KeyInput.isDown(keyCode) && cursor + GameConfig.levelColumns < NAMES.length) {
			cursor += GameConfig.levelColumns;
		} else if (KeyInput.isSelect(keyCode)) {
			activate(cursor);
		}
	}

	public final void onPointerPressed(int x, int y) {
		Image button = GameConfig.levelButtonImage.getImage();
		for (int i = 0; i < NAMES.length; i++) {
			// The button images' rectangles are tested in entry order, and the label under a
			// button is not part of its hit area.
			if (KeyInput.isInside(buttonX(i), buttonY(i), button.getWidth(), button.getHeight(), x, y)) {
				activate(i);
			}
		}
	}

	/**
	 * Only the right soft key acts here, and it opens the entry under the cursor.
	 */
	public final void onSoftKey(int index) {
		if (index == 1) {
			activate(cursor);
		}
	}

	public final void activate(int entry) {
		cursor = entry;
		AcidGameCanvas.setState(STATES[entry]);
	}
}
