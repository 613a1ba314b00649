package menu;

/**
 * Builds a PageMenu from a plain-text page description. Each line is "image IMAGE X Y" or "item ID
 * X Y IMAGE LABEL", with images named by their ImageRegistry number and positions in the design
 * space; lines starting with '#' are comments.
 */
public final class MenuFactory {
	/**
	 * Positions are scaled from the design size to the screen size, with one scale for both axes
	 * when keepAspect is set.
	 */
	public static PageMenu create(byte[] data, int designWidth, int designHeight, int screenWidth,
			int screenHeight, boolean keepAspect) {
		if (keepAspect && screenWidth * designHeight > screenHeight * designWidth) {
			screenWidth = screenHeight * designWidth / designHeight;
		} else if (keepAspect) {
			screenHeight = screenWidth * designHeight / designWidth;
		}
		PageMenu page = new PageMenu();
		String text = new String(data);
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = text.substring(start, end).trim();
			start = end + 1;
			if (line.length() == 0 || line.charAt(0) == '#') {
				continue;
			}
			// Up to five words; an item's label is the rest of the line.
			String[] words = new String[6];
			int i = 0;
			for (int count = 0; count < 5 && i < line.length(); count++) {
				int next = line.indexOf(' ', i);
				if (next < 0) {
					next = line.length();
				}
				words[count] = line.substring(i, next);
				i = next + 1;
			}
			if (i < line.length()) {
				words[5] = line.substring(i);
			}
			if (words[0].equals("image")) {
				page.addImage(Integer.parseInt(words[1]),
						Integer.parseInt(words[2]) * screenWidth / designWidth,
						Integer.parseInt(words[3]) * screenHeight / designHeight);
			} else {
				page.addItem(Integer.parseInt(words[1]),
						Integer.parseInt(words[2]) * screenWidth / designWidth,
						Integer.parseInt(words[3]) * screenHeight / designHeight,
						Integer.parseInt(words[4]), words[5]);
			}
		}
		return page;
	}
}
