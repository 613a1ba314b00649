package com.garlevel.AcidEffect;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator once per test JVM and drives its canvas as the host does.
 */
final class Game {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** Starts the MIDlet the first time; waits for the main menu. */
	static AcidGameCanvas start() {
		if (AcidGameCanvas.getInstance() == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice",
					"240", "320", "com.garlevel.AcidEffect.AcidMidlet" });
			waitFor(1);
		}
		return AcidGameCanvas.getInstance();
	}

	/** The main menu, first entry chosen, with nothing won and the grid's cursor on the first cell. */
	static void mainMenu() {
		start();
		GameConfig.unlockedWorlds = 1;
		GameConfig.unlockedChallenge = 0;
		AcidGameCanvas.getInstance().selectPanel.cursor = 0;
		AcidGameCanvas.setState(1);
		// What the canvas does when the app shows the menu again: a new menu.
		AcidGameCanvas.getInstance().showNotify();
	}

	/** The first world's grid; the world select keeps its world, so two steps left show the first. */
	static void firstWorldGrid() throws InterruptedException {
		mainMenu();
		press(FIRE, LEFT, LEFT, FIRE);
		assertEquals(5, AcidGameCanvas.getState());
	}

	/** Clears the first challenge in two shots: its items lie in sectors 0, 0 and 8, the aim starts at 0. */
	static void winFirstChallenge() throws InterruptedException {
		press(FIRE);
		assertEquals(1, AcidGameCanvas.getInstance().gameLevel.items.size());
		for (int i = 0; i < 8; i++) {
			press(LEFT);
		}
		press(FIRE);
		assertEquals(7, AcidGameCanvas.getState());
	}

	/** Exit in the main menu: the like page. */
	static void likePage() throws InterruptedException {
		start();
		tap(165, 186);
		waitFor(22);
	}

	/** Waits until the canvas is in the state; run() moves through the loading states. */
	static void waitFor(int state) {
		long end = System.currentTimeMillis() + 15000;
		while (AcidGameCanvas.getState() != state && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		assertEquals(state, AcidGameCanvas.getState());
	}

	/** Presses the keys a frame apart, so the screen is painted between them as a player sees it. */
	static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			AcidGameCanvas.getInstance().keyPressed(key);
			Thread.sleep(GameConfig.frameDelay * 2);
		}
	}

	static void tap(int x, int y) throws InterruptedException {
		AcidGameCanvas.getInstance().pointerPressed(x, y);
		AcidGameCanvas.getInstance().pointerReleased(x, y);
		Thread.sleep(GameConfig.frameDelay * 2);
	}

	/** A private field of the game's objects, for what no screen shows a test. */
	static Object field(Object owner, String name) throws Exception {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
