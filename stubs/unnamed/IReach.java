package unnamed;

/** Stand-in for the base mod's item reach provider. */
public interface IReach {
	boolean reachItemMatches(iz stack);

	float getReach(iz stack);
}
