package ralnetor.aetherexpansion;

import unnamed.EntityLiving;
import unnamed.fd;

/** The Orange Moa, a mount. */
public class EntityOrangeMoa extends EntityLiving
{
	public EntityOrangeMoa(fd world)
	{
		super(world);
	}
}
