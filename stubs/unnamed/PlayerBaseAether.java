package unnamed;

/** Stand-in for the base mod's player base: the accessory inventory and the maximum health. */
public class PlayerBaseAether extends PlayerBase {
	public final InventoryAether inv = new InventoryAether();
	public int maxHealth = 20;

	public PlayerBaseAether(dc player) {
		super(player);
	}
}
