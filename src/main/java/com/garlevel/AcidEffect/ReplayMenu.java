package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import text.BitmapFont;

/**
 * The screen behind a world's extra cell (state 18): the world's name and its stars so far;
 * "replay" plays the world from its first challenge, " back" returns to the grid.
 */
public final class ReplayMenu extends MenuScreen implements MenuCallback {
	private BitmapFont font;

	public ReplayMenu(BitmapFont font, String left, String right) {
		super(font, left, right);
		this.font = font;
		setCallback(this);
	}

	protected final void drawMessage(Graphics g) {
		int world = AcidGameCanvas.getInstance().assets.getWorldIndex();
		Image dialog = GameConfig.dialogImage.getImage();
		Image star = GameConfig.starImage.getImage();
		int x = GameConfig.screenWidth >> 1;
		int y = (GameConfig.screenHeight - dialog.getHeight()) >> 1;
		g.drawImage(dialog, x, y, Graphics.TOP | Graphics.HCENTER);
		y += 8;
		font.drawString(g, GameConfig.worldNames[world], x, y, Graphics.TOP | Graphics.HCENTER);
		for (int c = 0; c < AcidGameCanvas.starScores[world].length; c++) {
			y += font.getHeight() + 6;
			font.drawString(g, String.valueOf(c + 1), x - 30, y, Graphics.TOP | Graphics.LEFT);
			for (int s = 0; s < 3; s++) {
				g.drawImage(s < AcidGameCanvas.starScores[world][c] ? star : GameConfig.emptyStarImage
						.getImage(), x - 10 + s * (star.getWidth() + 2), y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	protected final void handleKey(int keyCode) {
	}

	/** "replay" is a free replay: with challengeFailed false, advance() unlocks nothing. */
	public final void activate(int id) {
		if (id == 0) {
			AcidGameCanvas.challengeFailed = false;
			AcidGameCanvas.setState(10);
		} else {
			AcidGameCanvas.setState(16);
		}
	}
}
