/*
 * Keeps one shared table from number to Image, made on the first getInstance call; register stores
 * or replaces an image, and getImage returns it, or null for an unregistered number.
 */
package menu;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images that menu pages name by number.
 */
public final class ImageRegistry {
	private static ImageRegistry instance;
	private final Hashtable images = new Hashtable();

	public static ImageRegistry getInstance() {
		if (instance == null) {
			instance = new ImageRegistry();
		}
		return instance;
	}

	public final void register(int id, Image image) {
		images.put(new Integer(id), image);
	}

	public final Image getImage(int id) {
		return (Image) images.get(new Integer(id));
	}
}
