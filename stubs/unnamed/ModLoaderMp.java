package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for ModLoaderMp: finds a mod's instance; what it would send to the server is kept and printed (no server here). */
public class ModLoaderMp {
	public static final List<Packet230ModLoader> packets = new ArrayList<Packet230ModLoader>();
	public static final List<Integer> keys = new ArrayList<Integer>();
	private static String last;

	public static BaseMod GetModInstance(Class<?> modClass) {
		for (BaseMod mod : ModLoader.mods) {
			if (modClass.isInstance(mod)) return mod;
		}
		return null;
	}

	public static void SendPacket(BaseMod mod, Packet230ModLoader packet) {
		packets.add(packet);
		print("packet " + packet.packetType + " " + Arrays.toString(packet.dataInt));
	}

	public static void SendKey(BaseMod mod, int key) {
		keys.add(key);
		print("key " + key);
	}

	/** Prints a line unless it repeats the one before, as a packet sent every tick would. */
	private static void print(String line) {
		if (!line.equals(last)) System.out.println("[to server] " + line);
		last = line;
	}
}
