/*
 * Runs accessory effects for one hooked player. Each update tick advances cooldown counters,
 * applies healing, the cape jump counter and key-driven shield actions, while the damage, attack,
 * move, death and NBT hooks react to the items in the inv.slots of the PlayerBaseAether that
 * PlayerAPI finds for the player. onLivingUpdate and doRandomAbilities raise "ready" flags;
 * attackEntityFrom and the key handlers consume and reset them. Many counters and flags are
 * static, so every instance shares them. The constructor adds the instance to the SAPI and
 * Reforged reach lists, which the static block fetches by reflection so setEntityDead can remove
 * it again. Extra state goes to and comes from aetherexp.dat in the world save directory, only
 * when player.aI.B is false.
 */
package ralnetor.aetherexpansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import reforged.IReachEntity;
import reforged.Reforged;

import unnamed.AetherBlocks;
import unnamed.AetherItems;
import unnamed.IReach;
import unnamed.InventoryAether;
import unnamed.ModLoader;
import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.PlayerAPI;
import unnamed.PlayerBase;
import unnamed.PlayerBaseAether;
import unnamed.SAPI;
import unnamed.as;
import unnamed.dc;
import unnamed.fd;
import unnamed.fm;
import unnamed.gs;
import unnamed.hl;
import unnamed.iz;
import unnamed.mod_Aether;
import unnamed.mod_AetherExpansion;
import unnamed.nu;
import unnamed.nw;
import unnamed.qq;
import unnamed.sn;
import unnamed.uu;
import unnamed.wt;

public class PlayerBaseAetherExpansion extends PlayerBase implements IReach, IReachEntity{

	/**
	 * List held in SAPI's private static field "reaches", read with a null instance because the
	 * field is static; kept so setEntityDead can take this instance back out.
	 */
	private static List<IReach> reaches;
	private static List<IReachEntity> reachesEntity;
	
    static {
        // A failed reflective read is rethrown unchecked, so class initialisation fails instead of
        // leaving either list null.
        try {
        	reaches = (List)ModLoader.getPrivateValue(SAPI.class, null, "reaches");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        try {
        	reachesEntity = (List)ModLoader.getPrivateValue(Reforged.class, null, "reachesEntity");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
	
	public PlayerBaseAetherExpansion(dc par1EntityPlayer) 
    {
		
		// Java runs this class's field initialisers, including minecraft = player.getMc(), right
		// after super returns and before the next line. Registering with both SAPI and Reforged is
		// what makes the reach and reachEntity methods below get consulted; setEntityDead undoes
		// it.
		super(par1EntityPlayer);
		SAPI.reachAdd(this);
		Reforged.reachAdd(this);
		
    }
	
	//Lucky\\
	public boolean isLucky()
    {
		// True only while slot 0 holds the lucky pendant and its i() is below 50: i() = 49 counts,
		// 50 does not.
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        return pba.inv.slots[0] != null && pba.inv.slots[0].c == mod_AetherExpansion.itemLuckyPendant.bf && pba.inv.slots[0].i() < 50;
    }
	//\\Lucky
	
	public boolean hasSentry()
    {
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        // No i() limit here; attackEntityFrom and onLivingUpdate add the i() < 50 check
        // themselves.
        return pba.inv.slots[2] != null && pba.inv.slots[2].c == mod_AetherExpansion.itemSentryShield.bf;
    }
	
	public boolean hasShield()
    {
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        // Any non-null item in slot 2 counts, so the shield toggle key and the shared shield
        // cooldown work for every shield kind.
        return pba.inv.slots[2] != null;
    }
	
	public boolean isFlame()
    {
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        // The flame gem counts in either slot 3 or slot 7.
        return pba.inv.slots[3] != null && pba.inv.slots[3].c == mod_AetherExpansion.itemFlameGem.bf 
        || pba.inv.slots[7] != null && pba.inv.slots[7].c == mod_AetherExpansion.itemFlameGem.bf;
    }
	
	private boolean hasResurrection()
    {
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        // Read only by onDeath.
        return pba.inv.slots[0] != null && pba.inv.slots[0].c == mod_AetherExpansion.itemResurrectionPendant.bf;
    }
	
	/**
	 * Three identical cooldowns. While the matching item is worn and its ready flag is false, the
	 * tick rises by one per call. When the tick equals 60, the flag is set and the tick returns to
	 * 0. From 0 that takes 60 increments plus one more call, 61 in total. With the flag true the
	 * tick stays still until a proc in attackEntityFrom clears the flag. Taking the item off only
	 * pauses the count.
	 */
	private void doRandomAbilities()
	{
		if(hasShield())
		{
			if(shieldRandomTick == 60)
			{
				shieldRandomReady = true;
				shieldRandomTick = 0;
			}
			else
			{
				if(shieldRandomReady == false)
				{
					shieldRandomTick++;
				}
			}
		}
		if(isLucky())
		{
			if(luckyRandomTick == 60)
			{
				luckyRandomReady = true;
				luckyRandomTick = 0;
			}
			else
			{
				if(luckyRandomReady == false)
				{
					luckyRandomTick++;
				}
			}
		}
		if(isFlame())
		{
			if(flameRandomTick == 60)
			{
				flameRandomReady = true;
				flameRandomTick = 0;
			}
			else
			{
				if(flameRandomReady == false)
				{
					flameRandomTick++;
				}
			}
		}
	}
	
	//Aer Cape HUD\\
	public void renderJumps()
    {
		// Draws three jump icons, one per charge. Icon n uses texture cell (0,0) when fly is at
		// least n and slot 1's i() is at most 51 − n; otherwise it uses cell (10,0). With fly = 2
		// and i() = 49, icons one and two light up and icon three stays dim.
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
		Minecraft mc = ModLoader.getMinecraftInstance();
		
		// Nothing is drawn unless mc.c.d() and mc.N both hold.
		if (mc.c.d())
        {
            if (mc.N)
            {
                // The icons sit 44 units above the bottom of the scaled height and at width/2 +
                // 10, + 19 and + 28. With a width of 427 that gives x = 223, 232 and 241 (integer
                // halving).
                qq scaledresolution = new qq(mc.z, mc.d, mc.e);
                int width = scaledresolution.a();
                int height = scaledresolution.b();
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.p.b("/ralnetor/aetherexpansion/other/AerJump.png"));
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                GL11.glDisable(GL11.GL_BLEND);
                int damage = pba.inv.slots[1].i();
                final int yPos = height - 44;
                final int xPos1 = width / 2 + 1 + 9;
                final int xPos2 = width / 2 + 1 + 18;
                final int xPos3 = width / 2 + 1 + 27;
                if(fly >= 1 && damage <= 50)
                {
                drawTexturedModalRect(xPos1, yPos, 0, 0, 9, 11);
                }
                else
                {
                drawTexturedModalRect(xPos1, yPos, 10, 0, 9, 11);
                }
                if(fly >= 2 && damage <= 49)
                {
                drawTexturedModalRect(xPos2, yPos, 0, 0, 9, 11);
                }
                else
                {
                drawTexturedModalRect(xPos2, yPos, 10, 0, 9, 11);
                }
                if(fly >= 3 && damage <= 48)
                {
                drawTexturedModalRect(xPos3, yPos, 0, 0, 9, 11);
                }
                 else
                {
                 drawTexturedModalRect(xPos3, yPos, 10, 0, 9, 11);
                }
            }
        }
		
		// Runs whether or not the icons were drawn.
		GL11.glDisable(GL11.GL_BLEND);
		
	}
	
	/**
	 * Emits one quad at depth −90 between tessellator.b() and tessellator.a(). Its corners are (x,
	 * y+height), (x+width, y+height), (x+width, y) and (x, y). f equals 1/256, so texture
	 * coordinates are pixel values divided by 256: u = 10 with width 9 spans 10/256 to 19/256.
	 */
	public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height)
    {
        float f = 0.00390625F;
        nw tessellator = nw.a;
        tessellator.b();
        tessellator.a(x, (y + height), -90D, u * f, (v + height) * f);
        tessellator.a((x + width), (y + height), -90D, (u + width) * f, (v + height) * f);
        tessellator.a((x + width), y, -90D, (u + width) * f, v * f);
        tessellator.a(x, y, -90D, u * f, v * f);
        tessellator.a();
    }
	//\\Aer Cape HUD
	
	//Phoenix Gem\\
	public boolean attackTargetEntityWithCurrentItem(sn target)
	{
		// With the flame gem worn and a target that is not a gs, only a roll of 1 out of 0–19 (a
		// 1-in-20 chance) sets target.bv to 160. The method always returns false.
		if(isFlame())
		{
		if(!(target instanceof gs))
		{
		Random random = new Random();
        int i = random.nextInt(20);
		if(i == 1)
		{
		target.bv = 160;
		}
		}
		}
		return false;

	}
	//\\Phoenix Gem
	
	//Speed Ring\\
	public boolean moveEntity(double par1, double par3, double par5)
	{
		// With the speed ring in slot 4 or 5, minecraft.h.aP and aR are scaled every call. The
		// factor depends on h.aX, on the block two below the player and on water. If aX holds: 1.1
		// on the uu.aU block, 1.05 on either quicksoil block, otherwise 1.45 out of water or 1.15
		// in water. If aX is false: 1.15 in water, otherwise 1.045.
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
        if (pba.inv.slots[4] != null && pba.inv.slots[4].c == mod_AetherExpansion.itemSpeedRing.bf ||
                                       pba.inv.slots[5] != null && pba.inv.slots[5].c == mod_AetherExpansion.itemSpeedRing.bf)
        {
        	if(minecraft.h.aX)
        	{
        	// The lookup floors each value first, so aN = 65.6 reads the block at height
        	// floor(63.6) = 63.
        	int i = ModLoader.getMinecraftInstance().f.a((int)Math.floor(player.aM), (int)Math.floor(player.aN - 2), (int)Math.floor(player.aO));
         if(i == uu.aU.bn)
         {
        	 minecraft.h.aP *= 1.1F;
             minecraft.h.aR *= 1.1F;
         }
         else if(i == AetherBlocks.Quicksoil.bn || i == AetherBlocks.QuicksoilGlass.bn)
         {
            minecraft.h.aP *= 1.05F;
            minecraft.h.aR *= 1.05F;
         }
         else
         {
        	 if(!mod_AetherExpansion.isInWater(player))
             {
            	 minecraft.h.aP *= 1.45F;
                 minecraft.h.aR *= 1.45F;
             }
             else
             {
            	 minecraft.h.aP *= 1.15F;
                 minecraft.h.aR *= 1.15F;
             }
        	 
         }
        	}
        	else
            {
            	// This branch is reached only when aX is false, so the non-water case always takes
            	// the 1.045 factor.
            	if(mod_AetherExpansion.isInWater(player))
                {
            		minecraft.h.aP *= 1.15F;
                    minecraft.h.aR *= 1.15F;
                }
            	else if(!minecraft.h.aX)
        		{
            		minecraft.h.aP *= 1.045F;
            		minecraft.h.aR *= 1.045F;
        		}
            }
        }
		
		return false; 
	}
	//\\Speed Ring
	
	//Sentry Shield\\
	public boolean attackEntityFrom(sn attacker, int damage)
	{
		// Checks run in a fixed order: sentry, lucky, aer shield, jeb shield, flame. A true return
		// ends the method early. A proc by the sentry, aer or jeb shield clears the same
		// shieldRandomReady flag, so within one doRandomAbilities cooldown at most one of them can
		// proc.
		iz[] aeinv = mod_Aether.getPlayer(player).inv.slots;
		// Sentry needs player.al() false, the shared shield cooldown ready, the shield enabled, an
		// attacker that is non-null and not a gs, and slot 2's i() below 50. A roll of 1, 2 or 3
		// out of 0–19 (3 in 20) then fires.
		if(hasSentry() && player.al() == false)
		{
		if(shieldRandomReady == true)
		{
			if(shieldState)
			{
		if(attacker != null && !(attacker instanceof gs))
		{
    		if(aeinv[2].i() < 50)
    		{
    		Random random = new Random();
       	 	int i = random.nextInt(20);
       	 	if(i == 1 || i == 2 || i == 3)
       	 	{
       	 		shieldRandomReady = false;
       	 		aeinv[2].a(1, player);
       	 		// Created at the player's position with strength 2.5f; the same sequence is used
       	 		// by the sentry key in onLivingUpdate.
       	 		Aerplosion aerplosion = new Aerplosion(player.aI, player, player.aM, player.aN, player.aO, 2.5f);
                aerplosion.a = false;
                aerplosion.a();
                aerplosion.a(true);
       	 	return true;
    		}
			}
		}
			}
		}
    	}
		
		/*/Lucky Pendant\*/
		if(isLucky())
    	{
		if(luckyRandomReady == true)
		{
		// Lucky pendant procs only when there is no attacker, with the same 3-in-20 roll, and then
		// reports the hit as handled.
		if(attacker == null)
		{
			Random random = new Random();
    	    int i = random.nextInt(20);
			if(i == 1 || i == 2 || i == 3)
			{
				luckyRandomReady = false;
				aeinv[0].a(1, player);
				return true;
			}
		}
		}
    	}
		
		/*/Aether Shield\*/
		if(aeinv[2] != null && aeinv[2].c == mod_AetherExpansion.itemAerShield.bf)
		{
			if(shieldState)
			{
	    		if(shieldRandomReady == true)
	    		{
	    			if(attacker != null && !(attacker instanceof gs))
	    			{
	    	    		// Aer shield uses a looser limit of i() < 60 and a 1-in-4 roll. It does
	    	    		// not return, so the jeb and flame checks can still run in the same call.
	    	    		if(aeinv[2].i() < 60)
	    	    		{
	    	    			Random random = new Random();
	    	           	 	int i = random.nextInt(4);
	    	           	 	if(i == 1)
	    	           	 	{
	    	           	 		shieldRandomReady = false;
	    	           	 		attacker.aQ += 1;
	    	           	 		aeinv[2].a(1, player);
	    	           	 	}
	    	    		}
	    			}
	    		}
			}
		}
		
		/*/Jeb Shield\*/
		if(aeinv[2] != null && aeinv[2].c == mod_AetherExpansion.itemJebShield.bf)
		{
			if(shieldState)
			{
	    		if(shieldRandomReady == true)
	    		{
	    			if(attacker != null && !(attacker instanceof gs))
	    			{
	    	    		// Jeb shield procs on a roll of 1 out of 0–4 and passes four times the
	    	    		// incoming damage back to the attacker through attacker.a: damage 3
	    	    		// returns 12.
	    	    		if(aeinv[2].i() < 50)
	    	    		{
	    	    			Random random = new Random();
	    	           	 	int i = random.nextInt(5);
	    	           	 	if(i == 1)
	    	           	 	{
	    	           	 		shieldRandomReady = false;
	    	           	 		aeinv[2].a(1, player);
	    	           	 		attacker.a(player, damage * 4);
	    	           	 		return true;
	    	           	 	}
	    	    		}
	    			}
	    		}
			}
		}
		
		//\\Sentry Shield
    	
    	//Phoenix Gem\\
    	if(isFlame())
    	{
    		if(attacker != null && !(attacker instanceof gs))
    		{
    			if(flameRandomReady == true)
				{
					Random random = new Random();
	    	        // Flame proc is 1 in 8, sets attacker.bv to 200 and still returns false, like
	    	        // the fall-through.
	    	        int i = random.nextInt(8);
					if(i == 1)
					{
						flameRandomReady = false;
						attacker.bv = 200;
					
					return false;
					}
				}
			
    		}
    	}
	//\\Phoenix Gem
    	return false;
	}
	
	//Main Method\\
	public boolean onLivingUpdate()
    {
		
		// Cooldowns and the moa key gate are updated first, so the flags read below already
		// reflect this tick.
		doRandomAbilities();
		
		moaTalk();
		if(player.aI.B == false)
		{
		InventoryAether inv = mod_Aether.getPlayer(player).inv;
		
		/*Heal Matrix*/
		
		boolean hasRegenerationStone = false;
		
		if((inv.slots[3] != null && inv.slots[3].c == AetherItems.RegenerationStone.bf) || 
		   (inv.slots[7] != null && inv.slots[7].c == AetherItems.RegenerationStone.bf))
		{
			hasRegenerationStone = true;
		}
		
		// ticks starts at 0, so healing is checked on the first call and then every 200 calls. It
		// applies player.c(2) when Y is below the Aether maxHealth, a heal matrix sits in slot 3
		// or 7, and no regeneration stone is in either slot. ticks only advances while player.aI.B
		// is false.
		if(ticks % 200 == 0)
		{
			if(player.Y < mod_Aether.getPlayer(player).maxHealth)
			{
				if((inv.slots[3] != null && inv.slots[3].c == mod_AetherExpansion.itemHealMatrix.bf && !hasRegenerationStone) || 
				   (inv.slots[7] != null && inv.slots[7].c == mod_AetherExpansion.itemHealMatrix.bf && !hasRegenerationStone))
					{
					player.c(2);
					}
			}
		}
		
		ticks++;
		
		}
		
		/*Aer Cape*/
		iz[] aeinv = mod_Aether.getPlayer(player).inv.slots;
		
		fd world = ModLoader.getMinecraftInstance().f;
		
		if(player.al() == false)
		{
		if(aeinv[1] != null && aeinv[1].c == mod_AetherExpansion.itemAerCape.bf)
        {
        	// A cape jump needs space above 0, the player jumping, fly not 0, and spaceHeld
        	// cleared since the last jump. Only fly values 1–3 cost durability: the stack gets
        	// a(1, player) and packet type 12 carries the new i(). A fly of 4 only drops to 3.
        	// Each jump sets player.aQ to 1, decrements fly and sends it as packet type 13.
        	if(space > 0 && player.getJumping() && fly != 0 && spaceHeld == false)
            {
                if(aeinv[1].i() < 51)
                {
                	if(fly == 3 || fly == 2 || fly == 1)
                	{
                	aeinv[1].a(1, player);
                	Packet230ModLoader packet = new Packet230ModLoader();
                	packet.packetType = 12;
                	packet.dataInt = new int[]
                	{
                	aeinv[1].i()
                	};
                	ModLoaderMp.SendPacket(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), packet);
                	}
                	player.aQ = 1;
                    fly--;
                    Packet230ModLoader packet = new Packet230ModLoader();
                	packet.packetType = 13;
                	packet.dataInt = new int[]
                	{
                	fly
                	};
                	ModLoaderMp.SendPacket(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), packet);
                    
                }
                else if(aeinv[1].i() >= 51 && player.aG == null)
                {
                    player.b("Insufficient durability!");
                }
            }
            // Fall distance is zeroed every tick while the cape's i() is below 51, whether or not
            // a jump happened.
            if(aeinv[1].i() < 51)
            {
            mod_AetherExpansion.setFallDistance(player, 0.0F);
            }
        }
		}
		
		// Keyboard.getEventKey reports the most recent buffered key event, so this counts space
		// once per update in which that event is space and ModLoader.getMinecraftInstance().r is
		// null.
		if(Keyboard.getEventKey() == Keyboard.KEY_SPACE && ModLoader.getMinecraftInstance().r == null)
		{
			spaceHeld = true;
			space++;
			hasJumped = true;
		}
		
		if(!player.aX)
        {
            space = 1;
        }
		
		// Jumping stopped while player.aX holds: charges return to 3, the space count and
		// hasJumped reset, and the new fly is sent.
		if(mod_AetherExpansion.isJumping(player) == false && player.aX == true)
		{
			fly = 3;
			space = 0;
			hasJumped = false;
			Packet230ModLoader packet = new Packet230ModLoader();
        	packet.packetType = 13;
        	packet.dataInt = new int[]
        	{
        	fly
        	};
        	ModLoaderMp.SendPacket(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), packet);
		}
		
		// isGrav is recomputed further down this method, so this test uses the previous call's
		// value. Leaving aX with 3 charges and no jump since the reset raises fly to 4, which
		// gives one free decrement.
		if(!player.aX && fly == 3 && isGrav == true && hasJumped == false)
		{
			fly = 4;
			 Packet230ModLoader packet = new Packet230ModLoader();
        	 packet.packetType = 13;
        	 packet.dataInt = new int[]
        	 {
        	 fly
        	 };
        	 ModLoaderMp.SendPacket(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), packet);
		}
		
		// Clearing spaceHeld once jumping stops re-arms the single cape jump per press.
		if(!(mod_AetherExpansion.isJumping(player)))
		{
			spaceHeld = false;
		}
		
		if(world.B == false)
		{
		// phoenixTick, minetick, unholySwordTick and unholyBowTick increment only in their else
		// branches, so each stops at its limit. phoenixTick reaches 60 after 60 calls and the 61st
		// sets phoenixReady. None of these ticks is reset in this method.
		if((phoenixTick / 60) == 1)
        {
			phoenixReady = true; 
        }
        else
        {
        	phoenixTick++;
        }
		if((minetick / 200) == 1)
        {
			ready = true; 
        }
        else
        {
        	minetick++;
        }
		}
		/*Unholy Sword*/
		if((unholySwordTick / 60) == 1)
        {
			unholySwordReady = true; 
        }
        else
        {
        	unholySwordTick++;
        }
		
		/*Unholy Bow*/
		if((unholyBowTick / 20) == 1)
        {
			unholyBowReady = true; 
        }
        else
        {
        	unholyBowTick++;
        }
		
		// healTick counts only while healReady is false; at 100 it sets healReady and returns to
		// 0. It then scans every slot of player.c, and the first heal staff found sends one
		// message, blocked later by healReadySpoke.
		if((healTick / 100) == 1)
        {
			healReady = true; healTick = 0;
			for(int i = 0; i < player.c.a(); i++) {
                iz stack = player.c.f_(i);
			if(stack != null && healReadySpoke == false && world.B == false)
			{
				if(stack.c == mod_AetherExpansion.itemStrongHealStaff.bf || stack.c == mod_AetherExpansion.itemWeakHealStaff.bf)
				{
					player.b("Heal Staff is off cooldown!");
					healReadySpoke = true;
				}
			}
			}
        }
        else
        {
        	if(healReady == false)
        	{
        	healTick++;
        	}
        }
		
		//Sentry Shield\\
    	if(hasSentry() == true && aeinv[2].i() < 50)
        {
        	// sentryTick rises while the sentry shield is worn with i() < 50 and sets sentryReady
        	// at 500. Losing either condition zeroes the cooldown and re-arms the ready
        	// announcement.
        	if((sentryTick / 500) == 1)
            {
    			sentryReady = true; 
            }
            else
            {
            	sentryTick++;
            }
        }
        else
        {
        	sentryReady = false;
        	sentryTick = 0;
        	sentryReadyTalk = true;
        }
		//\\Sentry Shield
        
        if(player.c.b[3] != null && player.c.b[3].c == AetherItems.GravititeHelmet.bf && 
        	player.c.b[2] != null && player.c.b[2].c == AetherItems.GravititeBodyplate.bf && 
        	player.c.b[1] != null && player.c.b[1].c == AetherItems.GravititePlatelegs.bf && 
        	player.c.b[0] != null && player.c.b[0].c == AetherItems.GravititeBoots.bf && aeinv[6] != null && aeinv[6].c == AetherItems.GravititeGlove.bf)
        {
        	isGrav = true;
        }
        else
        {
        	isGrav = false;
        }
        
        // A set luckyUsed is cleared and costs the slot 0 stack one a(1, player) call.
        if(luckyUsed == true){luckyUsed = false;aeinv[0].a(1, player);}
		
		// time and time2 rate-limit key actions. Each counts to 20 and then sets talk or talk2. A
		// handler that acts clears the flag and zeroes the counter, so the next action waits 20
		// more increments.
		if(time / 20 == 1)
        {
			talk = true; 
        }
        else
        {
        	time++;
        }
		if(time2 / 20 == 1)
        {
			talk2 = true; 
        }
        else
        {
        	time2++;
        }
		
		/*Shield Enable!*/
		if(Keyboard.isKeyDown(mod_AetherExpansion.keyShieldEnable.b) && hasShield() && ModLoader.getMinecraftInstance().r == null)
		{
		if(shieldState && talk2 && world.B == false)
		{
			shieldState = false;
			talk2 = false;
			time2 = 0;
			player.b("Shield has been disabled");
		}
		else if(!shieldState && talk2 && world.B == false)
		{
			shieldState = true;
			talk2 = false;
			time2 = 0;
			player.b("Shield has been enabled");
		}
		if(world.B)
		{
		ModLoaderMp.SendKey(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), 13);
		}
		}
		
		/*Orange Moa GUI*/
		if(player.al() && player.aH instanceof EntityOrangeMoa)
		{
		// moaTalk re-arms in moaTalk(), so one key hold cannot flip isMoaGUI on consecutive ticks.
		if(Keyboard.isKeyDown(mod_AetherExpansion.keyOrangeMoa.b) && moaTalk && minecraft.r == null)
		{
			moaTalk = false;
			isMoaGUI = !isMoaGUI;
		}
		}
		
    	if(world.B == false)
    	{
		//Talk Method
		if(shieldState && sentryReady && sentryReadyTalk && hasSentry() && aeinv[2].i() < 50)
		{
			sentryReadyTalk = false;
			player.b("Sentry Shield is ready!");
		}
    	}
		
		if(ModLoader.getMinecraftInstance().r == null && player.al() == false)
		{
    	if(Keyboard.isKeyDown(mod_AetherExpansion.keySentryShield.b) && hasSentry())
    	{	
    		// With world.B true the press is forwarded as key 10, at most once per talk window.
    		if(talk && world.B)
    		{
    			ModLoaderMp.SendKey(ModLoaderMp.GetModInstance(mod_AetherExpansion.class), 10);
           	 	talk = false;
           	 	time = 0;
    		}
    		
    		if(world.B == false)
			{
    			
    			// Firing uses the same explosion as the damage proc, costs one a(1, player) and
    			// restarts the 500-tick cooldown.
    			if(shieldState && sentryReady && aeinv[2].i() < 50)
    			{
           	 	Aerplosion aerplosion = new Aerplosion(player.aI, player, player.aM, player.aN, player.aO, 2.5f);
                aerplosion.a = false;
                aerplosion.a();
                aerplosion.a(true);
           	 	aeinv[2].a(1, player);
           	 	sentryReady = false; sentryTick = 0; sentryReadyTalk = true;
    			}
    			else if(talk && shieldState && aeinv[2].i() < 50)
    			{
    			// The countdown assumes 20 ticks per second, so 500 ticks is 25 seconds.
    			// sentryTick = 260 gives 13 seconds and a display of 12. While sentryTick is below
    			// 20 the display stays 25 and no message is sent.
    			int seconds = sentryTick / 20;
	           	int display = 25 - seconds;
	           		if (display != 25)
	           		{
	           			player.b("You must wait seconds " + display + " seconds before doing that.");
	           		}
	           	 	talk = false;
	           	 	time = 0;
    			}
    			else if(aeinv[2].i() >= 50 && talk && shieldState)
    			{
    				player.b("Insufficient durability!");
    				talk = false;
    				time = 0;
    			}
			}
		}
		}
		//\\Sentry Shield
        
		return false;
    }
    //\\Main Method
	
	private void moaTalk()
	{
		// Runs while moaTalk is false: moaTick climbs to 10 and the next call resets it and sets
		// moaTalk, so 11 calls from 0. While moaTalk is true, moaTick stays at 0.
		if(moaTick < 10 && moaTalk == false)
		{
			moaTick++;
		}
		else
		{
			if(moaTick == 10)
			{
				moaTick = 0;
				moaTalk = true;
			}
		}
	}
	
	@Override
	public boolean reachItemMatches(iz itemstack)
	{
		// True only for the stack that equals player.G(), whose a() is not itself an IReach, while
		// a Valkyrie ring sits in slot 4 or 5. getReach then reports 7 for any stack.
		return (itemstack != null && player.G() != null
        		&& ((Object) player.G()).equals(itemstack)
        		&& !(itemstack.a() instanceof IReach))
        		&& (mod_Aether.getPlayer(player).inv.slots[4] != null && mod_Aether.getPlayer(player).inv.slots[4].c == mod_AetherExpansion.itemValkyrieRing.bf ||
        		mod_Aether.getPlayer(player).inv.slots[5] != null && mod_Aether.getPlayer(player).inv.slots[5].c == mod_AetherExpansion.itemValkyrieRing.bf);
	}
	
	@Override
	public float getReach(iz itemstack)
	{
		return 7F;
	}
	
	@Override
	public boolean setEntityDead()
	{
		// Removing from both shared lists stops them holding this instance after it is gone.
		reaches.remove(this);
		reachesEntity.remove(this);
		return false;
	}
	
	public boolean reachEntityItemMatches(iz itemstack)
	{
		// Same test as reachItemMatches but excludes IReachEntity items; getReachEntity then gives
		// 7.
		return (itemstack != null && player.G() != null
        		&& ((Object) player.G()).equals(itemstack)
        		&& !(itemstack.a() instanceof IReachEntity))
        		&& (mod_Aether.getPlayer(player).inv.slots[4] != null && mod_Aether.getPlayer(player).inv.slots[4].c == mod_AetherExpansion.itemValkyrieRing.bf ||
        		mod_Aether.getPlayer(player).inv.slots[5] != null && mod_Aether.getPlayer(player).inv.slots[5].c == mod_AetherExpansion.itemValkyrieRing.bf);
	}
	
	public float getReachEntity(iz itemstack)
	{
		return 7.0F;
	}

	public boolean onDeath(sn entity)
    {
		PlayerBaseAether pba = (PlayerBaseAether) PlayerAPI.getPlayerBase(player, PlayerBaseAether.class);
		// The resurrection pendant takes precedence. It grants the achievement, calls d_(15), sets
		// bv to 0, uses up slot 0 and returns true. In that case no accessories are dropped.
		if(hasResurrection())
		{
			mod_AetherExpansion.giveAchievement(AetherExpansionAchievements.secondChance, player);
			player.d_(15);
			player.bv = 0;
        	pba.inv.slots[0] = null;
			if(!player.aI.B)
			{
			player.b("\u00a7aYour resurrection pendant has saved you!");
			}
			return true;
		}
    	// hasDropped makes the drop run once per death. Each non-null slot becomes an hl entity at
    	// the player's position, added through aI.b, and the slot is then cleared. respawn re-arms
    	// the drop.
    	if(mod_AetherExpansion.dropAccessories && !hasDropped)
		{
			hasDropped = true;
			for (int i = 0; i < pba.inv.slots.length; i++) {
				if (pba.inv.slots[i] != null) {
					hl item = new hl(
							player.aI, player.aM,
							player.aN, player.aO, pba.inv.slots[i]);
					player.aI.b(item);
					pba.inv.slots[i] = null;
				}
			}
		}
        return false;
    }

    public boolean respawn()
    {
    	if(mod_AetherExpansion.dropAccessories)
    	{
    		hasDropped = false;
    	}
        return false;
    }

    public boolean readEntityFromNBT(nu nbttagcompound)
    {
        // The passed compound is not used; this data lives in aetherexp.dat instead.
        if(!player.aI.B)
        {
            readCustomData();
        }
        return false;
    }

    public boolean writeEntityToNBT(nu nbttagcompound)
    {
        if(!player.aI.B)
        {
            writeCustomData();
        }
        return false;
    }

	/**
	 * Stores 14 ints and 18 booleans under keys that readCustomData must match exactly. isGrav,
	 * isKeyDown, space, spaceHeld and hasDropped are not saved. The path depends only on the
	 * world's save directory, not on the player.
	 */
	private void writeCustomData() {
		nu data = new nu();

		data.a("minetick", minetick);
		data.a("healtick", healTick);
		data.a("phoenixtick", phoenixTick);
		data.a("sentrytick", sentryTick);
		data.a("unholyswordtick", unholySwordTick);
		data.a("time", time);
		data.a("time2", time2);
		data.a("unholybowtick", unholyBowTick);
		data.a("ticks", ticks);
		data.a("fly", fly);
		data.a("shieldrandomtick", shieldRandomTick);
		data.a("luckyrandomtick", luckyRandomTick);
		data.a("flamerandomtick", flameRandomTick);
		data.a("moatick", moaTick);
		
		data.a("talk", talk);
		data.a("talk2", talk2);
		data.a("healready", healReady);
		data.a("sentryready", sentryReady);
		data.a("ready", ready);
		data.a("phoenixready", phoenixReady);
		data.a("hasjumped", hasJumped);
		data.a("luckyused", luckyUsed);
		data.a("unholyswordready", unholySwordReady);
		data.a("unholybowready", unholyBowReady);
		data.a("healreadyspoke", healReadySpoke);
		data.a("shieldstate", shieldState);
		data.a("sentryreadytalk", sentryReadyTalk);
		data.a("shieldrandomready", shieldRandomReady);
		data.a("luckyrandomready", luckyRandomReady);
		data.a("flamerandomready", flameRandomReady);
		data.a("ismoagui", isMoaGUI);
		data.a("moatalk", moaTalk);
		
		try {
			wt saveHandler = mod_AetherExpansion.getSaveHandler(player.aI);
			fm save = (fm) saveHandler;
			File saveFile = mod_AetherExpansion.getSaveDirectory(save);
			File file = new File(saveFile, "aetherexp.dat");

			as.a(data, new FileOutputStream(file));
		} catch (IOException ioexception) {
			// A write failure is printed and then rethrown unchecked, so the caller's save stops.
			ioexception.printStackTrace();
			throw new RuntimeException("Failed to create Aether Expansion player data");
		}
	}

	private void readCustomData() {
		nu data = new nu();

		try {
			wt saveHandler = mod_AetherExpansion.getSaveHandler(player.aI);
			fm save = (fm) saveHandler;
			File saveFile = mod_AetherExpansion.getSaveDirectory(save);
			File file = new File(saveFile, "aetherexp.dat");

			// A missing file raises FileNotFoundException, an IOException. It is caught below, so
			// every field keeps its current value.
			data = as.a(new FileInputStream(file));
			minetick = data.e("minetick");
			healTick = data.e("healtick");
			phoenixTick = data.e("phoenixtick");
			sentryTick = data.e("sentrytick");
			unholySwordTick = data.e("unholyswordtick");
			time = data.e("time");
			time2 = data.e("time2");
			unholyBowTick = data.e("unholybowtick");
			ticks = data.e("ticks");
			fly = data.e("fly");
			shieldRandomTick = data.e("shieldrandomtick");
			luckyRandomTick = data.e("luckyrandomtick");
			flameRandomTick = data.e("flamerandomtick");
			moaTick = data.e("moatick");
			
			talk = data.m("talk");
			talk2 = data.m("talk2");
			healReady = data.m("healready");
			sentryReady = data.m("sentryready");
			ready = data.m("ready");
			phoenixReady = data.m("phoenixready");
			hasJumped = data.m("hasjumped");
			luckyUsed = data.m("luckyused");
			unholySwordReady = data.m("unholyswordready");
			unholyBowReady = data.m("unholybowready");
			healReadySpoke = data.m("healreadyspoke");
			shieldState = data.m("shieldstate");
			sentryReadyTalk = data.m("sentryreadytalk");
			shieldRandomReady = data.m("shieldrandomready");
			luckyRandomReady = data.m("luckyrandomready");
			flameRandomReady = data.m("flamerandomready");
			isMoaGUI = data.m("ismoagui");
			moaTalk = data.m("moatalk");
		} catch (IOException ioexception) {
			System.out.println("Failed to read Aether Expansion player data. Making new");
		}
	}

	/**
	 * Static counters and flags belong to the class, so every instance reads and writes the same
	 * values, and readCustomData overwrites them for all.
	 */
	Minecraft minecraft = player.getMc();
	public static int minetick = 0;
	public static int healTick = 0;
	public static int phoenixTick = 0;
	public static int sentryTick = 0;
	public static int unholySwordTick = 0;
	public static int time = 0;
	public int time2 = 0;
	public static int unholyBowTick = 0;
	public static boolean talk = false;
	public boolean talk2 = false;
	public static boolean healReady = false;
	public static boolean sentryReady = false;
	public static boolean ready = false;
	public static boolean phoenixReady = false;
	public static boolean isGrav = false;
	public static boolean hasJumped = true;
	public static boolean luckyUsed = false;
	public static boolean unholySwordReady = false;
	public static boolean unholyBowReady = false;
	public static boolean isKeyDown = false;
	public static boolean healReadySpoke = false;
	/**
	 * Defaults to enabled; the toggle key flips it, and every shield proc and sentry action
	 * requires it.
	 */
	public boolean shieldState = true;
	private int ticks = 0;
	/**
	 * Cape jump charges. Reset to 3 when jumping stops, raised to 4 only by the gravitite path,
	 * lowered by one per cape jump and synced as packet type 13.
	 */
	public int fly = 0;
	/**
	 * Counts space events while aX holds and is forced to 1 whenever player.aX is false; the cape
	 * jump needs it above 0.
	 */
	private int space = 0;
	public boolean spaceHeld = false;
	public boolean sentryReadyTalk = true;
	private boolean hasDropped = false;
	public int shieldRandomTick = 0;
	public int luckyRandomTick = 0;
	public int flameRandomTick = 0;
	/**
	 * Shared by the sentry, aer and jeb shields; doRandomAbilities sets it and any of the three
	 * procs clears it.
	 */
	public boolean shieldRandomReady = false;
	public boolean luckyRandomReady = false;
	public boolean flameRandomReady = false;
	public boolean isMoaGUI = false;
	private int moaTick = 0;
	private boolean moaTalk = false;

}
