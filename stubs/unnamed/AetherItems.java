package unnamed;

/** Stand-in for the base mod's items that the expansion looks for. */
public class AetherItems {
	public static final Item RegenerationStone = new Item(17000);
	public static final Item GravititeHelmet = new Item(17001);
	public static final Item GravititeBodyplate = new Item(17002);
	public static final Item GravititePlatelegs = new Item(17003);
	public static final Item GravititeBoots = new Item(17004);
	public static final Item GravititeGlove = new Item(17005);
}
