package unnamed;

/** Stand-in for the game's entity: world, position, motion, fire, riding, and its own plain steps. */
public class sn {
	public fd aI;
	public double aM, aN, aO;
	public double aP, aQ, aR;
	public boolean aX;
	public int bv;
	public sn aG, aH;
	public float fallDistance;
	public boolean inWater;

	public sn(fd world) {
		aI = world;
	}

	public boolean al() {
		return aH != null;
	}

	/** Attacked by an entity for an amount: a plain entity takes no harm. */
	public boolean a(sn attacker, int amount) {
		return false;
	}

	/** Moves by the amounts given; falling, it lands on the first block below its feet (1.62 under aN). */
	public void moveEntity(double x, double y, double z) {
		int from = (int) Math.floor(aN - 1.63D);
		aM += x;
		aN += y;
		aO += z;
		aX = false;
		for (int by = from; y <= 0 && !aX && by >= Math.floor(aN - 1.63D); by--) {
			if (aI.a((int) Math.floor(aM), by, (int) Math.floor(aO)) != 0) {
				aN = by + 2.62D;
				aQ = 0;
				aX = true;
			}
		}
	}

	public void setEntityDead() {
		aI.entities.remove(this);
	}
}
