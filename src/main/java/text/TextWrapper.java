/*
 * Splits text into lines for a BitmapFont: wrap adds words to a line while its string width stays
 * within width, and each '\n' ends a line.
 */
package text;

import java.util.Vector;

/**
 * Breaks text into lines that fit a width in a font, at spaces and at '\n'.
 */
public final class TextWrapper {
	private final BitmapFont font;

	public TextWrapper(BitmapFont font, String text, int width) {
		this.font = font;
	}

	public final String[] wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int i = 0;
		// Running up to the length itself catches a trailing empty word, so "a\n" gives "a" and
		// "", and empty text gives one empty line.
		while (i <= text.length()) {
			int end = i;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
				end++;
			}
			String word = text.substring(i, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// A word alone on its line stays there even when wider than width; with 8-pixel cells
			// and width 40, "ab cd ef" gives "ab cd" and "ef".
			if (line.length() > 0 && font.getStringWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			if (end == text.length() || text.charAt(end) == '\n') {
				lines.addElement(line);
				line = "";
			}
			i = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
