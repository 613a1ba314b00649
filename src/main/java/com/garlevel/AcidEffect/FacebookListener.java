package com.garlevel.AcidEffect;

import com.garlevel.util.KeyInput;
import menu.MenuListener;

/**
 * Hands a tap on the like page's items to the canvas's own keys: "Like" (id 0) as select, "Skip"
 * as back.
 */
public final class FacebookListener implements MenuListener {
	private final AcidGameCanvas canvas;

	public FacebookListener(AcidGameCanvas canvas) {
		this.canvas = canvas;
	}

	public final void itemSelected(int id) {
		canvas.keyPressed(id == 0 ? -5 : KeyInput.RIGHT_SOFT_KEY);
	}
}
