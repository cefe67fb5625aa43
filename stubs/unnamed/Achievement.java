package unnamed;

/** Stand-in for the game's achievement. */
public class Achievement {
	public final String name;

	public Achievement(String name) {
		this.name = name;
	}
}
