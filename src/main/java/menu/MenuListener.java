package menu;

/**
 * Told which item of a PageMenu was chosen.
 */
public interface MenuListener {
	void itemSelected(int id);
}
