package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;

import com.garlevel.util.KeyInput;
import level.World;
import text.BitmapFont;

/**
 * The panel over a won challenge: state 7 ("home" / " next"), or state 3 ("home" / "replay")
 * once the last world is done.
 */
public final class HomeMenu extends MenuScreen implements MenuCallback {
	public HomeMenu(BitmapFont font, String left, String right) {
		super(font, left, right);
		setCallback(this);
	}

	protected final void drawMessage(Graphics g) {
		AcidGameCanvas canvas = AcidGameCanvas.getInstance();
		World world = canvas.assets.getCurrentWorld();
		int x = GameConfig.screenWidth >> 1;
		int y = GameConfig.screenHeight >> 1;
		g.drawImage(GameConfig.dialogImage.getImage(), x, y, Graphics.VCENTER | Graphics.HCENTER);
		ItemAnimation.drawText(g, "Challenge complete", x, y - 4, Graphics.BASELINE | Graphics.HCENTER);
		ItemAnimation.drawText(g, "Moves used " + (GameConfig.moveLimits[canvas.assets.getWorldIndex()][world
				.getChallenge()] - Clock.remaining), x, y + 16, Graphics.BASELINE | Graphics.HCENTER);
	}

	protected final void handleKey(int keyCode) {
		if (KeyInput.isSelect(keyCode)) {
			onSoftKey(1);
		}
	}

	/**
	 * In state 7 both keys keep the win through LevelSelect.advance(); " next" then plays the next
	 * challenge, shows the next world, or moves to state 3 after the last world.
	 */
	public final void activate(int id) {
		AcidGameCanvas canvas = AcidGameCanvas.getInstance();
		if (AcidGameCanvas.getState() == 3) {
			if (id == 1) {
				canvas.gameLevel.reset();
				AcidGameCanvas.setState(17);
			} else {
				AcidGameCanvas.setState(13);
			}
			return;
		}
		int result = canvas.worldSelect.advance();
		if (id == 0) {
			AcidGameCanvas.setState(13);
		} else if (result == 0) {
			// ChallengeGrid.activate would refuse the new challenge until the grid repaints.
			canvas.assets.getCurrentWorld().setChallenge(canvas.selectPanel.cursor);
			AcidGameCanvas.setState(10);
		} else {
			AcidGameCanvas.setState(result == 1 ? 15 : 3);
		}
	}
}
