package com.garlevel.AcidEffect;

import text.BitmapFont;

/**
 * The how-to-play page (state 14); BackMenu holds its code.
 */
public final class HelpMenu extends BackMenu {
	public HelpMenu(BitmapFont font, String left, String right) {
		super(font, left, right, GameConfig.helpText);
	}
}
