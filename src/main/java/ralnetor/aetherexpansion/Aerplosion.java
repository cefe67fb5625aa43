package ralnetor.aetherexpansion;

import unnamed.fd;
import unnamed.sn;

/**
 * The Sentry Shield's blast: pushes away and hurts the entities near its centre, the closer the
 * more, and changes no block.
 */
public class Aerplosion
{
	/** Whether the blast sets what it hits on fire. */
	public boolean a;
	private final fd world;
	private final sn exploder;
	private final double x, y, z;
	private final float size;

	public Aerplosion(fd world, sn exploder, double x, double y, double z, float size)
	{
		this.world = world;
		this.exploder = exploder;
		this.x = x;
		this.y = y;
		this.z = z;
		this.size = size;
	}

	/** Reaches every entity but the exploder within twice the size of the centre. */
	public void a()
	{
		double reach = size * 2.0D;
		for(sn entity : world.entities)
		{
			double dx = entity.aM - x, dy = entity.aN - y, dz = entity.aO - z;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if(entity == exploder || distance >= reach)
			{
				continue;
			}
			double power = 1.0D - distance / reach;
			if(distance > 0.0D)
			{
				entity.aP += dx / distance * power;
				entity.aQ += dy / distance * power;
				entity.aR += dz / distance * power;
			}
			entity.a(exploder, (int)(power * size * 4.0D) + 1);
			if(a)
			{
				entity.bv = 100;
			}
		}
	}

	/** The blast's sound and, when asked, its particles. */
	public void a(boolean particles)
	{
		world.playSound("random.explode", x, y, z);
		if(particles)
		{
			world.spawnParticle("largeexplode", x, y, z);
		}
	}
}
