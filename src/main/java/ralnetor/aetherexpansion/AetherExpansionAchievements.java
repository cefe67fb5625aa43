package ralnetor.aetherexpansion;

import unnamed.Achievement;

/** The expansion's achievements. */
public class AetherExpansionAchievements
{
	/** Given when the Resurrection Pendant saves the player. */
	public static final Achievement secondChance = new Achievement("Second Chance");
}
