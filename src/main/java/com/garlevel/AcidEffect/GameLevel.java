/*
 * Runs one challenge. reset places the items around the screen centre from the current world's
 * layout and sets the shared move count in Clock.remaining. Keys step the aim and taps set it, and
 * shoot removes every item whose sector from the centre equals the aim, then switches the canvas
 * to the win or loss state. paint draws the backdrop, the items, the dropper, the aim line and the
 * moves left, and each paint advances the item pulse unless paused.
 */
package com.garlevel.AcidEffect;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.garlevel.util.KeyInput;
import com.garlevel.util.SoundManager;
import level.World;
import text.BitmapFont;

/**
 * The play (state 2): the dropper at the centre aims in one of 16 directions, as
 * AcidGameCanvas.getAngleSector numbers them, and each shot costs a move and dissolves every item
 * in the aimed direction. No items left wins (state 7); no moves left loses (state 4).
 */
public final class GameLevel {
	/** A point in each of the 16 sectors, clockwise from the right, for drawing the aim. */
	private static final int[] AIM_X = { 16, 16, 16, 16, 0, -16, -16, -16, -16, -16, -16, -16, 0, 16,
			16, 16 };
	/**
	 * Paired with AIM_X by the same sector index. Only the direction of each point matters,
	 * because paint scales it.
	 */
	private static final int[] AIM_Y = { 0, 8, 16, 24, 16, 24, 16, 8, 0, -8, -16, -24, -16, -24, -16,
			-8 };
	private BitmapFont font;
	public boolean active;
	/**
	 * reset replaces the whole Vector, so keep no reference to an old one across a reset.
	 */
	public Vector items = new Vector();
	private boolean paused;
	/**
	 * A sector index from 0 to 15, the same numbering that getAngleSector returns.
	 */
	private int aim = 0;

	public GameLevel(BitmapFont font) {
		this.font = font;
	}

	public final void start() {
		reset();
	}

	/** Builds the current challenge anew, with its full move limit. */
	public final void reset() {
		World world = AcidGameCanvas.getInstance().assets.getCurrentWorld();
		int[] layout = world.challenges[world.getChallenge()];
		Vector built = new Vector();
		// Offsets are added to the screen centre, so on a 240 by 320 screen the pair 40, 0 becomes
		// an item at 160, 160.
		for (int i = 0; i < layout.length; i += 2) {
			built.addElement(new ItemAnimation((GameConfig.screenWidth >> 1) + layout[i],
					(GameConfig.screenHeight >> 1) + layout[i + 1]));
		}
		// The list is assigned only once it is fully built.
		items = built;
		// HomeMenu subtracts this from the same moveLimits entry to show the moves used, so both
		// must read the same world and challenge.
		Clock.remaining = GameConfig.moveLimits[AcidGameCanvas.getInstance().assets.getWorldIndex()][world
				.getChallenge()];
		aim = 0;
	}

	public final void unload() {
		items.removeAllElements();
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	public final boolean isGameOver() {
		return Clock.remaining <= 0 && !items.isEmpty();
	}

	public final boolean isLevelComplete() {
		return items.isEmpty();
	}

	public final void keyPressed(int keyCode, int action) {
		if (keyCode == KeyInput.LEFT_SOFT_KEY || keyCode == KeyInput.RIGHT_SOFT_KEY) {
			AcidGameCanvas.setState(11);
		} else if (KeyInput.isLeft(keyCode)) {
			// Adding 15 steps back by one without going negative, so aim 0 becomes 15.
			aim = (aim + 15) % 16;
		} else if (KeyInput.isRight(keyCode)) {
			aim = (aim + 1) % 16;
		} else if (KeyInput.isSelect(keyCode)) {
			shoot();
		}
	}

	public final void pointerPressed(int x, int y) {
		aim = AcidGameCanvas.getAngleSector(GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, x, y);
		shoot();
	}

	private void shoot() {
		// The move is charged before any hit test, so a miss costs a move too.
		Clock.remaining--;
		SoundManager.getInstance().play(1);
		boolean hit = false;
		// Walking backwards lets removeElementAt drop items without skipping the one that shifts
		// into the freed index.
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemAnimation item = (ItemAnimation) items.elementAt(i);
			if (AcidGameCanvas.getAngleSector(GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1,
					item.x, item.y) == aim) {
				items.removeElementAt(i);
				hit = true;
			}
		}
		if (hit) {
			SoundManager.getInstance().play(2);
		}
		// The win is tested first. A last shot that clears every item with 0 moves left is a win,
		// and isGameOver is false anyway when no items remain.
		if (isLevelComplete()) {
			SoundManager.getInstance().play(3);
			AcidGameCanvas.setState(7);
		} else if (isGameOver()) {
			SoundManager.getInstance().play(5);
			AcidGameCanvas.setState(4);
		}
	}

	public final void paint(Graphics g) {
		int cx = GameConfig.screenWidth >> 1;
		int cy = GameConfig.screenHeight >> 1;
		g.drawImage(GameConfig.gameBackground.getImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(GameConfig.gameForeground.getImage(), 0, GameConfig.screenHeight,
				Graphics.BOTTOM | Graphics.LEFT);
		for (int i = 0; i < items.size(); i++) {
			ItemAnimation item = (ItemAnimation) items.elementAt(i);
			// When paused, items are still drawn but their pulse frame stops advancing.
			if (!paused) {
				item.update(1);
			}
			item.paint(g);
		}
		g.setColor(0xC0C0C0);
		g.fillArc(cx - 10, cy - 10, 20, 20, 0, 360);
		// The aim line is 40 px long whatever the sector's point.
		double length = Math.sqrt(AIM_X[aim] * AIM_X[aim] + AIM_Y[aim] * AIM_Y[aim]);
		g.setColor(0xFFEB3B);
		g.drawLine(cx, cy, cx + (int) (AIM_X[aim] * 40 / length), cy + (int) (AIM_Y[aim] * 40 / length));
		font.drawString(g, "Moves", 4, 4, Graphics.TOP | Graphics.LEFT);
		// The count is drawn with the digit font just after the width of "Moves ", including its
		// space.
		AcidGameCanvas.digitFont.drawString(g, String.valueOf(Clock.remaining),
				4 + font.getStringWidth("Moves "), 4, Graphics.TOP | Graphics.LEFT);
	}
}
