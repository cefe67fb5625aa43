package reforged;

import unnamed.iz;

/** Stand-in for Reforged's entity reach provider. */
public interface IReachEntity {
	boolean reachEntityItemMatches(iz stack);

	float getReachEntity(iz stack);
}
