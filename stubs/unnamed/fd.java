package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's world: blocks by position, entities, the save handler; sounds and particles printed. */
public class fd {
	/** A multiplayer client's world. */
	public boolean B;
	public final List<sn> entities = new ArrayList<sn>();
	public final wt saveHandler;
	private final Map<List<Integer>, Integer> blocks = new HashMap<List<Integer>, Integer>();

	public fd(wt saveHandler) {
		this.saveHandler = saveHandler;
	}

	/** The block id at a position, 0 where none was set. */
	public int a(int x, int y, int z) {
		Integer id = blocks.get(Arrays.asList(x, y, z));
		return id == null ? 0 : id;
	}

	public void setBlock(int x, int y, int z, int id) {
		blocks.put(Arrays.asList(x, y, z), id);
	}

	/** Spawns an entity. */
	public void b(sn entity) {
		entities.add(entity);
	}

	public void playSound(String name, double x, double y, double z) {
		System.out.printf("[sound] %s at %.1f %.1f %.1f%n", name, x, y, z);
	}

	public void spawnParticle(String name, double x, double y, double z) {
		System.out.printf("[particles] %s at %.1f %.1f %.1f%n", name, x, y, z);
	}
}
