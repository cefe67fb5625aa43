package unnamed;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;

/** Stand-in for the game's local player: its Minecraft, and PlayerAPI's hooks around its own steps. */
public class dc extends gs {
	private final Minecraft mc;
	final List<PlayerBase> bases;

	public dc(Minecraft mc, fd world) {
		super(world);
		this.mc = mc;
		bases = PlayerAPI.createBases(this);
	}

	public Minecraft getMc() {
		return mc;
	}

	public boolean getJumping() {
		return jumping;
	}

	/** Calls a hook on every base; true when any of them skips the game's own step. */
	private boolean hooks(Predicate<PlayerBase> hook) {
		boolean skip = false;
		for (PlayerBase base : bases) {
			skip |= hook.test(base);
		}
		return skip;
	}

	public void onLivingUpdate() {
		if (!hooks(b -> b.onLivingUpdate())) super.onLivingUpdate();
	}

	public void moveEntity(double x, double y, double z) {
		if (!hooks(b -> b.moveEntity(x, y, z))) super.moveEntity(x, y, z);
	}

	public boolean a(sn attacker, int amount) {
		return !hooks(b -> b.attackEntityFrom(attacker, amount)) && super.a(attacker, amount);
	}

	public void onDeath(sn killer) {
		if (!hooks(b -> b.onDeath(killer))) super.onDeath(killer);
	}

	/**
	 * Only restores health and clears dead here; the game's player asks Minecraft to respawn it.
	 */
	public void respawn() {
		if (!hooks(b -> b.respawn())) {
			Y = 20;
			dead = false;
		}
	}

	public void readEntityFromNBT(nu tag) {
		hooks(b -> b.readEntityFromNBT(tag));
	}

	public void writeEntityToNBT(nu tag) {
		hooks(b -> b.writeEntityToNBT(tag));
	}

	/**
	 * Deals 1 here; the game's damage depends on the held item.
	 */
	public void attackTargetEntityWithCurrentItem(sn target) {
		if (!hooks(b -> b.attackTargetEntityWithCurrentItem(target))) target.a(this, 1);
	}

	public void setEntityDead() {
		if (!hooks(b -> b.setEntityDead())) super.setEntityDead();
	}
}
