package menu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.garlevel.util.KeyInput;

/**
 * A page of registered images and chosen items. Up and down move the focus between the items; a
 * pointer released on an item tells the listener its id.
 */
public final class PageMenu {
	/** Per image: its registry number, x, y. */
	private final Vector images = new Vector();
	/** Per item: its id, x, y, registry number of its image. */
	private final Vector items = new Vector();
	private final Vector labels = new Vector();
	private int focus = 0;
	private MenuListener listener;

	final void addImage(int image, int x, int y) {
		images.addElement(new int[] { image, x, y });
	}

	final void addItem(int id, int x, int y, int image, String label) {
		items.addElement(new int[] { id, x, y, image });
		labels.addElement(label);
	}

	public final void setListener(MenuListener listener) {
		this.listener = listener;
	}

	public final void paint(Graphics g) {
		for (int i = 0; i < images.size(); i++) {
			int[] e = (int[]) images.elementAt(i);
			g.drawImage(ImageRegistry.getInstance().getImage(e[0]), e[1], e[2], Graphics.TOP | Graphics.LEFT);
		}
		Font font = Font.getDefaultFont();
		g.setFont(font);
		for (int i = 0; i < items.size(); i++) {
			int[] e = (int[]) items.elementAt(i);
			Image image = ImageRegistry.getInstance().getImage(e[3]);
			g.drawImage(image, e[1], e[2], Graphics.TOP | Graphics.LEFT);
			g.setColor(0xFFFFFF);
			g.drawString((String) labels.elementAt(i), e[1] + (image.getWidth() >> 1),
					e[2] + ((image.getHeight() - font.getHeight()) >> 1), Graphics.TOP | Graphics.HCENTER);
			if (i == focus) {
				g.setColor(0xFFEB3B);
				g.drawRect(e[1] - 2, e[2] - 2, image.getWidth() + 3, image.getHeight() + 3);
			}
		}
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.UP && focus > 0) {
			focus--;
		} else if (action == Canvas.DOWN && focus < items.size() - 1) {
			focus++;
		}
	}

	/** The item under the point, or -1. */
	private int itemAt(int x, int y) {
		for (int i = 0; i < items.size(); i++) {
			int[] e = (int[]) items.elementAt(i);
			Image image = ImageRegistry.getInstance().getImage(e[3]);
			if (KeyInput.isInside(e[1], e[2], image.getWidth(), image.getHeight(), x, y)) {
				return i;
			}
		}
		return -1;
	}

	/** The pointer focuses the item it is on. */
	public final void pointerPressed(int x, int y) {
		int i = itemAt(x, y);
		if (i >= 0) {
			focus = i;
		}
	}

	public final void pointerDragged(int x, int y) {
		pointerPressed(x, y);
	}

	public final void pointerReleased(int x, int y) {
		int i = itemAt(x, y);
		if (i >= 0 && listener != null) {
			listener.itemSelected(((int[]) items.elementAt(i))[0]);
		}
	}
}
