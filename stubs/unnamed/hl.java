package unnamed;

/** Stand-in for the game's dropped item entity. */
public class hl extends sn {
	public final iz stack;

	public hl(fd world, double x, double y, double z, iz stack) {
		super(world);
		aM = x;
		aN = y;
		aO = z;
		this.stack = stack;
	}
}
