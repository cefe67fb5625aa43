package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's player: inventory c, held stack, chat, health and the achievements it was given. */
public class gs extends EntityLiving {
	public final Inventory c = new Inventory();
	public final List<String> messages = new ArrayList<String>();
	public final List<Achievement> achievements = new ArrayList<Achievement>();

	public gs(fd world) {
		super(world);
	}

	/** The held stack. */
	public iz G() {
		return c.main[c.current];
	}

	/** A chat message to the player. */
	public void b(String message) {
		messages.add(message);
		System.out.println("[chat] " + message);
	}

	public void d_(int health) {
		Y = health;
	}

	/** The player's inventory: main stacks and armour b, 0 boots to 3 helmet. */
	public static class Inventory {
		public final iz[] main = new iz[36];
		public final iz[] b = new iz[4];
		public int current;

		public int a() {
			return main.length;
		}

		public iz f_(int i) {
			return main[i];
		}
	}
}
