package com.garlevel.AcidEffect;

/**
 * Moves left in the challenge being played.
 */
public final class Clock {
	public static int remaining;
}
