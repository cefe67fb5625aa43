package unnamed;

import net.minecraft.client.Minecraft;

/** Stand-in for ModLoader's mod base class. */
public class BaseMod {
	/** Called each frame in game once the mod set its in-game hook. */
	public boolean OnTickInGame(Minecraft mc) {
		return false;
	}
}
