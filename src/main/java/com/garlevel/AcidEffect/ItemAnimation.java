/*
 * Keeps a fixed screen position and a frame counter from 0 to 15, which paint turns into a radius
 * that swells from 8 px to 10 px and back.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;

/**
 * An item around the dropper, drawn as a pulsing blob.
 */
public final class ItemAnimation {
	public final int x, y;
	private int frame = 0;

	public ItemAnimation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void update(int step) {
		frame = (frame + step) % 16;
	}

	public final void paint(Graphics g) {
		// Frame 6 gives 8 + 6 / 3 = 10, and frame 12 gives 8 + 4 / 3 = 9.
		int r = 8 + (frame < 8 ? frame : 16 - frame) / 3;
		g.setColor(0x4FC34A);
		g.fillArc(x - r, y - r, r << 1, r << 1, 0, 360);
		g.setColor(0x1B5E20);
		g.drawArc(x - r, y - r, r << 1, r << 1, 0, 360);
	}

	public static void drawText(Graphics g, String text, int x, int y, int anchor) {
		AcidGameCanvas.font.drawString(g, text, x, y, anchor);
	}
}
