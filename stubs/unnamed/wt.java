package unnamed;

/** Stand-in for the game's save handler type. */
public interface wt {
}
