package unnamed;

/** Stand-in for the base mod's start class: registers its player base and finds it. */
public class mod_Aether extends BaseMod {
	public mod_Aether() {
		PlayerAPI.RegisterPlayerBase(PlayerBaseAether.class);
	}

	public static PlayerBaseAether getPlayer(dc player) {
		return (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
	}
}
