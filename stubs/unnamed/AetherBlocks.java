package unnamed;

/** Stand-in for the base mod's blocks that the expansion looks for. */
public class AetherBlocks {
	public static final uu Quicksoil = new uu(170);
	public static final uu QuicksoilGlass = new uu(171);
}
