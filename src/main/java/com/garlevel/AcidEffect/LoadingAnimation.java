/*
 * Draws a box by filling it with one colour, tiling the edge images, then drawing the four corners
 * last so they cover any edge tile that runs past them. The top and left images must have a width
 * and height above zero, or the tiling loops never end.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A framed box: eight frame pieces, corners and edges clockwise from the top-left corner, around a
 * fill colour. Edges are tiled between the corners.
 */
public final class LoadingAnimation {
	private final Image topLeft, top, topRight, right, bottomRight, bottom, bottomLeft, left;
	private final int fillColour;

	public LoadingAnimation(Image topLeft, Image top, Image topRight, Image right,
			Image bottomRight, Image bottom, Image bottomLeft, Image left, int fillColour) {
		this.topLeft = topLeft;
		this.top = top;
		this.topRight = topRight;
		this.right = right;
		this.bottomRight = bottomRight;
		this.bottom = bottom;
		this.bottomLeft = bottomLeft;
		this.left = left;
		this.fillColour = fillColour;
	}

	public final void draw(Graphics g, int x, int y, int w, int h) {
		g.setColor(fillColour);
		g.fillRect(x, y, w, h);
		// With x = 0, w = 100, corners 10 px wide and a 30 px top tile, tiles start at 10, 40 and
		// 70. The last one reaches 100 and is covered by the top-right corner.
		for (int i = x + topLeft.getWidth(); i < x + w - topRight.getWidth(); i += top.getWidth()) {
			g.drawImage(top, i, y, Graphics.TOP | Graphics.LEFT);
			g.drawImage(bottom, i, y + h, Graphics.BOTTOM | Graphics.LEFT);
		}
		for (int j = y + topLeft.getHeight(); j < y + h - bottomLeft.getHeight(); j += left.getHeight()) {
			g.drawImage(left, x, j, Graphics.TOP | Graphics.LEFT);
			// The right edge is anchored by its right side at x + w, so it stays inside the box
			// whatever its width.
			g.drawImage(right, x + w, j, Graphics.TOP | Graphics.RIGHT);
		}
		g.drawImage(topLeft, x, y, Graphics.TOP | Graphics.LEFT);
		g.drawImage(topRight, x + w, y, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(bottomRight, x + w, y + h, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(bottomLeft, x, y + h, Graphics.BOTTOM | Graphics.LEFT);
	}
}
