/*
 * Paints the subclass's content, then the soft-key buttons over it, so the buttons stay on top.
 * Key and pointer input is checked against the soft keys and their buttons first, and the rest
 * goes to handleKey or onPointerPressed. A soft key reaches onSoftKey, which passes its index, 0
 * for left and 1 for right, to the callback.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.garlevel.util.KeyInput;
import text.BitmapFont;

/**
 * A screen with two soft-key labels in the bottom corners. The canvas calls paint, keyPressed and
 * pointerPressed; subclasses draw in drawMessage and take other keys in handleKey.
 */
public abstract class MenuScreen {
	private BitmapFont font;
	private String leftLabel, rightLabel;
	/**
	 * onSoftKey calls this without a null check, so a subclass that keeps the default onSoftKey
	 * must set a callback before any soft key arrives.
	 */
	protected MenuCallback callback;

	public MenuScreen(BitmapFont font, String left, String right) {
		this.font = font;
		setLabels(left, right);
	}

	public final void setCallback(MenuCallback callback) {
		this.callback = callback;
	}

	public final void setLabels(String left, String right) {
		leftLabel = left;
		rightLabel = right;
	}

	protected abstract void drawMessage(Graphics g);

	protected abstract void handleKey(int keyCode);

	public void paint(Graphics g) {
		drawMessage(g);
		Image button = GameConfig.buttonImage.getImage();
		// Both buttons sit on the bottom edge, one in each corner, using the button image's own
		// size.
		int y = GameConfig.screenHeight - button.getHeight();
		if (isShown(leftLabel)) {
			g.drawImage(button, 0, y, Graphics.TOP | Graphics.LEFT);
			font.drawString(g, leftLabel, button.getWidth() >> 1, y + (button.getHeight() >> 1),
					Graphics.VCENTER | Graphics.HCENTER);
		}
		if (isShown(rightLabel)) {
			g.drawImage(button, GameConfig.screenWidth - button.getWidth(), y,
					Graphics.TOP | Graphics.LEFT);
			font.drawString(g, rightLabel, GameConfig.screenWidth - (button.getWidth() >> 1),
					y + (button.getHeight() >> 1), Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * A null or empty label hides its button and also turns off its tap area in pointerPressed.
	 */
	private static boolean isShown(String label) {
		return label != null && label.length() > 0;
	}

	public void keyPressed(int keyCode, int action) {
		if (keyCode == KeyInput.LEFT_SOFT_KEY) {
			onSoftKey(0);
		} else if (keyCode == KeyInput.RIGHT_SOFT_KEY) {
			onSoftKey(1);
		} else {
			handleKey(keyCode);
		}
	}

	public void pointerPressed(int x, int y) {
		Image button = GameConfig.buttonImage.getImage();
		int top = GameConfig.screenHeight - button.getHeight();
		// The left button is tested first. A tap on neither shown button goes to onPointerPressed.
		if (isShown(leftLabel) && KeyInput.isInside(0, top, button.getWidth(), button.getHeight(), x, y)) {
			onSoftKey(0);
		} else if (isShown(rightLabel) && KeyInput.isInside(GameConfig.screenWidth - button.getWidth(), top,
				button.getWidth(), button.getHeight(), x, y)) {
			onSoftKey(1);
		} else {
			onPointerPressed(x, y);
		}
	}

	/**
	 * The default ignores taps outside the soft-key buttons.
	 */
	public void onPointerPressed(int x, int y) {
	}

	public void onSoftKey(int index) {
		callback.activate(index);
	}
}
