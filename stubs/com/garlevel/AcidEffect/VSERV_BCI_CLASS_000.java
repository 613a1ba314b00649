package com.garlevel.AcidEffect;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's second agent class: the same as the VservAgent stand-in, no ad and
 * the MIDlet ends.
 */
public final class VSERV_BCI_CLASS_000 extends VservAgent {
	public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
		super(midlet, config);
	}
}
