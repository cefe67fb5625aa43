package reforged;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Reforged: the list of entity reach providers. */
public class Reforged {
	private static final List<IReachEntity> reachesEntity = new ArrayList<IReachEntity>();

	public static void reachAdd(IReachEntity reach) {
		reachesEntity.add(reach);
	}
}
