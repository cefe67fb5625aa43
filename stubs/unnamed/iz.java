package unnamed;

/** Stand-in for the game's item stack: c is the item's id, i() the wear that a(int, entity) adds. */
public class iz {
	public final int c;
	private final Item item;
	private int damage;

	public iz(Item item) {
		this.item = item;
		c = item.bf;
	}

	public Item a() {
		return item;
	}

	public int i() {
		return damage;
	}

	public void a(int amount, sn entity) {
		damage += amount;
	}
}
