package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the base mod's SAPI: the list of item reach providers. */
public class SAPI {
	private static final List<IReach> reaches = new ArrayList<IReach>();

	public static void reachAdd(IReach reach) {
		reaches.add(reach);
	}
}
