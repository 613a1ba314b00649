package com.garlevel.AcidEffect;

/**
 * Receives the entry or soft key that a menu screen activates.
 */
public interface MenuCallback {
	void activate(int id);
}
