package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start class: shows the game canvas the first time the MIDlet starts.
 */
public final class AcidMidlet extends MIDlet {
	public static AcidMidlet instance;

	protected void startApp() {
		instance = this;
		if (AcidGameCanvas.getInstance() == null) {
			Display.getDisplay(this).setCurrent(new AcidGameCanvas());
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
