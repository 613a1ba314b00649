/*
 * Shows a block of text in a framed panel that scrolls by key, tap or drag, and returns to the
 * main menu on the right soft key. The frame reaches 8 px above and below the panel, so text
 * placed at the panel's top sits inside it.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;

import text.BitmapFont;

/**
 * A page of text in a ScrollingText with " back" to the main menu: the about page (state 6), and
 * the code that HelpMenu shares.
 */
public class BackMenu extends MenuScreen {
	private final ScrollingText text;

	public BackMenu(BitmapFont font, String left, String right) {
		this(font, left, right, GameConfig.aboutText);
	}

	BackMenu(BitmapFont font, String left, String right, String content) {
		super(font, left, right);
		// The text area is 20 px narrower than the panel, which matches the 10 px inset used when
		// painting.
		text = new ScrollingText(content, font, GameConfig.panelWidth - 20, GameConfig.panelHeight,
				GameConfig.arrowImage.getImage(), Graphics.TOP | Graphics.LEFT);
	}

	protected final void drawMessage(Graphics g) {
		AcidGameCanvas.loadingBar.draw(g, GameConfig.panelX, GameConfig.panelY - 8, GameConfig.panelWidth,
				GameConfig.panelHeight + 16);
		text.paintAt(g, GameConfig.panelX + 10, GameConfig.panelY);
	}

	protected final void handleKey(int keyCode) {
		text.scrollByKey(keyCode);
	}

	public final void onPointerPressed(int x, int y) {
		text.handlePointerPress(x, y);
	}

	public final void pointerDragged(int x, int y) {
		text.handlePointerDrag(x, y);
	}

	/**
	 * This overrides the callback dispatch of MenuScreen, so the screen needs no callback, and the
	 * left soft key does nothing.
	 */
	public final void onSoftKey(int index) {
		if (index == 1) {
			AcidGameCanvas.setState(1);
		}
	}
}
