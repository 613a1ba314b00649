package com.garlevel.util;

import javax.microedition.lcdui.Canvas;

/**
 * Keeps the canvas whose game actions KeyInput reads.
 */
public final class CanvasUtil {
	static Canvas canvas;

	public static void attach(Canvas c) {
		canvas = c;
	}

	public static void reset() {
		canvas = null;
	}
}
