package com.garlevel.AcidEffect;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's agent, which is not available here: showAtEnd() shows no ad and ends
 * the MIDlet, as the SDK does once its end ad is closed. The configuration is not read.
 */
public class VservAgent {
	private final MIDlet midlet;

	public VservAgent(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public final void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
