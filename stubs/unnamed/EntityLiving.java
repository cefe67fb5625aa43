package unnamed;

/** Stand-in for the game's living entity: health Y, the jump flag and the living steps. */
public class EntityLiving extends sn {
	public int Y = 20;
	public boolean jumping;
	public boolean dead;

	public EntityLiving(fd world) {
		super(world);
	}

	/** Heals by an amount. */
	public void c(int amount) {
		Y += amount;
	}

	public boolean a(sn attacker, int amount) {
		Y -= amount;
		if (Y <= 0) {
			onDeath(attacker);
		}
		return true;
	}

	public void onLivingUpdate() {
		if (bv > 0) {
			bv--;
		}
	}

	public void onDeath(sn killer) {
		dead = true;
	}
}
