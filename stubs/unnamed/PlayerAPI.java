/*
 * Registered base classes are instantiated, in registration order, for each player by createBases;
 * getPlayerBase returns the first matching instance, else null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PlayerAPI: the registered player bases, one of each made with every new local player. */
public class PlayerAPI {
	private static final List<Class<? extends PlayerBase>> registered = new ArrayList<Class<? extends PlayerBase>>();

	public static void RegisterPlayerBase(Class<? extends PlayerBase> base) {
		registered.add(base);
	}

	static List<PlayerBase> createBases(dc player) {
		List<PlayerBase> bases = new ArrayList<PlayerBase>();
		for (Class<? extends PlayerBase> base : registered) {
			try {
				bases.add(base.getConstructor(dc.class).newInstance(player));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return bases;
	}

	public static PlayerBase getPlayerBase(dc player, Class<?> base) {
		for (PlayerBase b : player.bases) {
			if (base.isInstance(b)) return b;
		}
		return null;
	}
}
