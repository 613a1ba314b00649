package com.garlevel.util;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image resource that is read only when needed and can be released again.
 */
public final class LazyImage {
	private final String path;
	private Image image;

	public LazyImage(String path) {
		this.path = path;
	}

	public final void load() {
		if (image == null) {
			try {
				image = Image.createImage(path);
			} catch (IOException e) {
				throw new RuntimeException(path + ": " + e);
			}
		}
	}

	public final void unload() {
		image = null;
	}

	public final boolean isUnloaded() {
		return image == null;
	}

	public final Image getImage() {
		load();
		return image;
	}
}
