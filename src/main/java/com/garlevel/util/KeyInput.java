/*
 * Answers key questions by either a keypad digit or a game action of the canvas that CanvasUtil
 * holds, and tests points against rectangles. It also keeps a single record at id 1 in a named
 * record store.
 */
package com.garlevel.util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

/**
 * Key tests by game action or keypad digit, pointer hit tests, and one-record stores.
 */
public final class KeyInput {
	public static final int LEFT_SOFT_KEY = -6;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int CLEAR_KEY = -8;

	/**
	 * The digit is matched first and needs no canvas. Without an attached canvas only the digit
	 * counts, and a code that getGameAction rejects with IllegalArgumentException counts as no
	 * match.
	 */
	private static boolean isAction(int keyCode, int action, int digitKey) {
		if (keyCode == digitKey) {
			return true;
		}
		try {
			return CanvasUtil.canvas != null && CanvasUtil.canvas.getGameAction(keyCode) == action;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public static boolean isUp(int keyCode) {
		return isAction(keyCode, Canvas.UP, Canvas.KEY_NUM2);
	}

	public static boolean isDown(int keyCode) {
		return isAction(keyCode, Canvas.DOWN, Canvas.KEY_NUM8);
	}

	public static boolean isLeft(int keyCode) {
		return isAction(keyCode, Canvas.LEFT, Canvas.KEY_NUM4);
	}

	public static boolean isRight(int keyCode) {
		return isAction(keyCode, Canvas.RIGHT, Canvas.KEY_NUM6);
	}

	public static boolean isSelect(int keyCode) {
		return isAction(keyCode, Canvas.FIRE, Canvas.KEY_NUM5);
	}

	/** Also true for the constant Canvas.UP, which ScrollingText passes for its arrow. */
	public static boolean isUpKey(int keyCode) {
		return keyCode == Canvas.UP || isUp(keyCode);
	}

	public static boolean isDownKey(int keyCode) {
		return keyCode == Canvas.DOWN || isDown(keyCode);
	}

	/**
	 * The left soft key also counts as select here. Back is the right soft key or CLEAR_KEY.
	 */
	public static boolean isSelectKey(int keyCode) {
		return keyCode == LEFT_SOFT_KEY || isSelect(keyCode);
	}

	public static boolean isBackKey(int keyCode) {
		return keyCode == RIGHT_SOFT_KEY || keyCode == CLEAR_KEY;
	}

	/**
	 * The rectangle is half-open: with x = 0 and w = 10, px 9 is inside and px 10 is not.
	 */
	public static boolean isInside(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public static boolean isPointInRect(int x, int y, int w, int h, int px, int py) {
		return isInside(x, y, w, h, px, py);
	}

	/** The first record of the store of that name, or null when there is none. */
	public static byte[] loadRecord(String name) {
		// Opening with create set to false fails when the store is missing, and that failure, like
		// any other, returns null.
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			try {
				// Records are read at id 1, the id the first added record gets, which is the one
				// saveRecord writes.
				return rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates the store if needed and keeps exactly one record, adding it once and overwriting id
	 * 1 after that. Any failure, including null data, is printed and not thrown, so callers cannot
	 * tell whether the save worked.
	 */
	public static void saveRecord(String name, byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
