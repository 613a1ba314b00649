package resources;

import java.util.Vector;

import com.garlevel.AcidEffect.AcidGameCanvas;
import com.garlevel.AcidEffect.GameConfig;
import level.World;

/**
 * The worlds of GameConfig.levels and which of them is being played.
 */
public final class ResourceLoader {
	private final Vector worlds = new Vector();
	private int worldIndex = 0;

	public final void load() {
		worlds.removeAllElements();
		for (int w = 0; w < GameConfig.levels.length; w++) {
			worlds.addElement(new World(GameConfig.levels[w]));
		}
	}

	public final Vector getWorlds() {
		return worlds;
	}

	public final int getWorldIndex() {
		return worldIndex;
	}

	public final void setWorldIndex(int index) {
		worldIndex = index;
	}

	public final World getCurrentWorld() {
		return (World) worlds.elementAt(worldIndex);
	}

	public final int getChallengeCount() {
		return getCurrentWorld().challenges.length;
	}

	/** A replay plays the current world from its first challenge. */
	public final void prepareReplay() {
		getCurrentWorld().setChallenge(0);
		AcidGameCanvas.getInstance().selectPanel.cursor = 0;
	}
}
