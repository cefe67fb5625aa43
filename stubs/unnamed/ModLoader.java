package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader: creates the mods, calls their in-game hooks each frame, reads private fields. */
public class ModLoader {
	static final List<BaseMod> mods = new ArrayList<BaseMod>();
	private static final Set<BaseMod> inGameHooks = new LinkedHashSet<BaseMod>();

	public static void loadMods(Class<?>... classes) throws ReflectiveOperationException {
		for (Class<?> modClass : classes) {
			mods.add((BaseMod) modClass.getConstructor().newInstance());
		}
	}

	public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock) {
		if (enable) inGameHooks.add(mod);
		else inGameHooks.remove(mod);
	}

	/** One frame: clears the tessellator's record of the last frame, then calls each in-game hook. */
	public static void OnTick(Minecraft mc) {
		nw.a.drawn.clear();
		for (BaseMod mod : inGameHooks) {
			mod.OnTickInGame(mc);
		}
	}

	public static Object getPrivateValue(Class<?> owner, Object instance, String name) throws NoSuchFieldException, IllegalAccessException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(instance);
	}

	public static Minecraft getMinecraftInstance() {
		return Minecraft.theMinecraft;
	}
}
