package unnamed;

/** Stand-in for PlayerAPI's player base: each hook returns false, and true skips the game's own step. */
public class PlayerBase {
	public dc player;

	public PlayerBase(dc player) {
		this.player = player;
	}

	public boolean onLivingUpdate() { return false; }
	public boolean moveEntity(double x, double y, double z) { return false; }
	public boolean attackEntityFrom(sn attacker, int amount) { return false; }
	public boolean onDeath(sn killer) { return false; }
	public boolean respawn() { return false; }
	public boolean readEntityFromNBT(nu tag) { return false; }
	public boolean writeEntityToNBT(nu tag) { return false; }
	public boolean attackTargetEntityWithCurrentItem(sn target) { return false; }
	public boolean setEntityDead() { return false; }
}
