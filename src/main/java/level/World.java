package level;

/**
 * A world: its challenges, each a layout of items as dx, dy pairs, and the one being played.
 */
public final class World {
	public final int[][] challenges;
	private int challenge = 0;

	public World(int[][] challenges) {
		this.challenges = challenges;
	}

	public final void setChallenge(int challenge) {
		this.challenge = challenge;
	}

	public final int getChallenge() {
		return challenge;
	}
}
