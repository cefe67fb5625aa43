package unnamed;

/** Stand-in for the base mod's accessory inventory: 0 pendant, 1 cape, 2 shield, 3 and 7 gems, 4 and 5 rings, 6 glove. */
public class InventoryAether {
	public final iz[] slots = new iz[8];
}
