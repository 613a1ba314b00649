package text;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Font drawn from a PNG of equal glyph cells, one per character of chars, in that order. A styled
 * font has a second row of glyphs for style 1. Characters not in chars (the space) leave a blank
 * cell.
 */
public final class BitmapFont {
	private final Image image;
	private final String chars;
	private final boolean styled;
	private final int cellWidth, cellHeight;
	private int style;

	public BitmapFont(byte[] png, String chars, boolean styled) {
		image = Image.createImage(png, 0, png.length);
		this.chars = chars;
		this.styled = styled;
		cellWidth = image.getWidth() / chars.length();
		cellHeight = styled ? image.getHeight() / 2 : image.getHeight();
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final int getHeight() {
		return cellHeight;
	}

	public final int getCharWidth(char c) {
		return cellWidth;
	}

	public final int getCharHeight(char c) {
		return cellHeight;
	}

	public final int getStringWidth(String s) {
		return s.length() * cellWidth;
	}

	public final void drawString(Graphics g, String s, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= getStringWidth(s) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= getStringWidth(s);
		}
		if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
			y -= cellHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= cellHeight >> 1;
		}
		int row = styled ? style * cellHeight : 0;
		for (int i = 0; i < s.length(); i++) {
			int index = chars.indexOf(s.charAt(i));
			if (index >= 0) {
				g.drawRegion(image, index * cellWidth, row, cellWidth, cellHeight, Sprite.TRANS_NONE,
						x + i * cellWidth, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Draws the lines one under another from y, each placed in width by the horizontal bits of
	 * align. The caller's clip bounds the height.
	 */
	public final void drawLines(Graphics g, String[] lines, int x, int y, int width, int height,
			int align) {
		int horizontal = align & (Graphics.HCENTER | Graphics.RIGHT);
		if (horizontal == Graphics.HCENTER) {
			x += width >> 1;
		} else if (horizontal == Graphics.RIGHT) {
			x += width;
		}
		for (int i = 0; i < lines.length; i++) {
			drawString(g, lines[i], x, y + i * cellHeight, horizontal | Graphics.TOP);
		}
	}
}
