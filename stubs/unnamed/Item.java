package unnamed;

/** Stand-in for the game's item type: bf is its id. */
public class Item {
	public final int bf;

	public Item(int id) {
		bf = id;
	}
}
