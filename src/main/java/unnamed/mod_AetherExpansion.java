package unnamed;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import ralnetor.aetherexpansion.PlayerBaseAetherExpansion;

/**
 * The expansion's mod class, which ModLoader creates: its items, key bindings and setting, the
 * per-player hooks it registers with PlayerAPI, and the helpers those hooks call.
 */
public class mod_AetherExpansion extends BaseMod
{
	public static Item itemLuckyPendant = new Item(9000);
	public static Item itemSentryShield = new Item(9001);
	public static Item itemFlameGem = new Item(9002);
	public static Item itemResurrectionPendant = new Item(9003);
	public static Item itemSpeedRing = new Item(9004);
	public static Item itemAerShield = new Item(9005);
	public static Item itemJebShield = new Item(9006);
	public static Item itemHealMatrix = new Item(9007);
	public static Item itemAerCape = new Item(9008);
	public static Item itemStrongHealStaff = new Item(9009);
	public static Item itemWeakHealStaff = new Item(9010);
	public static Item itemValkyrieRing = new Item(9011);

	public static KeyBinding keyShieldEnable = new KeyBinding(Keyboard.KEY_G);
	public static KeyBinding keyOrangeMoa = new KeyBinding(Keyboard.KEY_M);
	public static KeyBinding keySentryShield = new KeyBinding(Keyboard.KEY_R);

	/** Whether a player's accessories drop when the player dies. */
	public static boolean dropAccessories = true;

	public mod_AetherExpansion()
	{
		PlayerAPI.RegisterPlayerBase(PlayerBaseAetherExpansion.class);
		ModLoader.SetInGameHook(this, true, false);
	}

	/** Draws the Aer Cape HUD while the cape is worn. */
	public boolean OnTickInGame(Minecraft mc)
	{
		iz cape = mod_Aether.getPlayer(mc.h).inv.slots[1];
		if(cape != null && cape.c == itemAerCape.bf)
		{
			((PlayerBaseAetherExpansion) PlayerAPI.getPlayerBase(mc.h, PlayerBaseAetherExpansion.class)).renderJumps();
		}
		return true;
	}

	public static boolean isInWater(sn entity)
	{
		return entity.inWater;
	}

	public static boolean isJumping(EntityLiving entity)
	{
		return entity.jumping;
	}

	public static void setFallDistance(sn entity, float distance)
	{
		entity.fallDistance = distance;
	}

	public static void giveAchievement(Achievement achievement, gs player)
	{
		player.achievements.add(achievement);
	}

	public static wt getSaveHandler(fd world)
	{
		return world.saveHandler;
	}

	public static File getSaveDirectory(fm save)
	{
		return save.dir;
	}
}
