package com.garlevel.util;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Players for the game's sounds, read from /sound0.wav to /sound5.wav: 0 menu music (looped), 1
 * shot, 2 dissolve, 3 won, 4 locked, 5 lost. Media errors are swallowed, so a phone without
 * audio plays nothing.
 */
public final class SoundManager {
	private static SoundManager instance;
	private final Player[] players = new Player[6];
	private boolean soundOn = true;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public final void loadSounds() {
		for (int i = 0; i < players.length; i++) {
			load(i, false);
		}
	}

	/** Does nothing when the sound is already loaded, so it may be called every frame. */
	public final void load(int id, boolean prefetch) {
		if (players[id] != null) {
			return;
		}
		try {
			Player p = Manager.createPlayer(getClass().getResourceAsStream("/sound" + id + ".wav"),
					"audio/x-wav");
			p.realize();
			if (id == 0) {
				p.setLoopCount(-1);
			}
			if (prefetch) {
				p.prefetch();
			}
			players[id] = p;
		} catch (Exception e) {
		}
	}

	/** Starts the sound unless it is playing already, so the looped music starts once. */
	public final void play(int id) {
		if (!soundOn) {
			return;
		}
		load(id, true);
		try {
			if (players[id] != null && players[id].getState() != Player.STARTED) {
				players[id].start();
			}
		} catch (Exception e) {
		}
	}

	public final void playClick() {
		play(1);
	}

	public final void setSoundOn(boolean on) {
		soundOn = on;
		if (!on) {
			stopAll();
		}
	}

	public final void stopAll() {
		for (int i = 0; i < players.length; i++) {
			try {
				if (players[i] != null && players[i].getState() == Player.STARTED) {
					players[i].stop();
				}
			} catch (Exception e) {
			}
		}
	}

	public final boolean isStopped() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].getState() == Player.STARTED) {
				return false;
			}
		}
		return true;
	}

	/** Frees every player; they are loaded again when next needed. */
	public final void reset() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				players[i].close();
				players[i] = null;
			}
		}
	}
}
