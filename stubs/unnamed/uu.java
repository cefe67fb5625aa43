package unnamed;

/** Stand-in for the game's block type: bn is its id; aU is ice. */
public class uu {
	public static final uu aU = new uu(79);
	public final int bn;

	public uu(int id) {
		bn = id;
	}
}
