/*
 * Drives PlayerBaseAetherExpansion through the game's own entry points (onLivingUpdate,
 * moveEntity, damage, death, NBT save and load, ModLoader.OnTick) and checks the player, world and
 * the ModLoaderMp outbound lists afterwards. startGame opens the LWJGL window once, because
 * press() sends real keys through java.awt.Robot and waits until Keyboard.isKeyDown agrees. Each
 * test builds fresh players with player(), but the static counters imported by name (sentryTick,
 * sentryReady, healTick, healReady, healReadySpoke) and ModLoaderMp's lists outlive a test, so
 * tests that depend on them reset them first. Random abilities are checked by repeating a hit
 * until the effect shows, with a cap so a failure still ends.
 */
package ralnetor.aetherexpansion;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static ralnetor.aetherexpansion.PlayerBaseAetherExpansion.*;
import static unnamed.mod_AetherExpansion.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import reforged.IReachEntity;
import reforged.Reforged;
import unnamed.*;

/** Each job through the mod as the start joins it: the hooks PlayerAPI calls, the real LWJGL keyboard, the mod's in-game hook. */
class PlayerBaseAetherExpansionTest {
	/**
	 * Created in startGame once the window exists; press() uses it to send OS key events that
	 * LWJGL's Keyboard then reports.
	 */
	private static Robot robot;
	/**
	 * JUnit gives each test a new empty folder; player() builds its world's save on it, so an
	 * aetherexp.dat written by one test never reaches another.
	 */
	@TempDir
	File save;

	@BeforeAll
	static void startGame() throws Exception {
		// Skips every test rather than failing on other architectures, because the window needs
		// LWJGL 2 natives.
		assumeTrue(System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"), "LWJGL 2 has natives for x86 and x86_64 only");
		// Loading the mods runs mod_AetherExpansion's constructor, which registers
		// PlayerBaseAetherExpansion with PlayerAPI; every hooks() lookup depends on that.
		Minecraft.start();
		robot = new Robot();
		// Puts the pointer 400 by 200 into the 854 by 480 window, so it rests over the window
		// while Robot presses keys.
		robot.mouseMove(Display.getX() + 400, Display.getY() + 200);
	}

	@AfterAll
	static void stopGame() {
		// Closes the window opened in startGame after the last test.
		Display.destroy();
	}

	/** A new player standing on a block, with its own Minecraft and world. */
	private dc player(boolean multiplayer) {
		// The constructor also sets Minecraft.theMinecraft, so ModLoader.getMinecraftInstance
		// returns the newest player's game.
		Minecraft mc = new Minecraft();
		mc.f = new fd(new fm(save));
		// player(true) gives a multiplayer world; the tests expect key presses there to go to
		// ModLoaderMp.keys and saving to write no file.
		mc.f.B = multiplayer;
		// 65.62 below is 64 + 1.62, the same height main uses, so the player stands on this block
		// id 2 at y 63.
		mc.f.setBlock(0, 63, 0, 2);
		dc player = mc.h = new dc(mc, mc.f);
		player.aM = player.aO = 0.5D;
		player.aN = 65.62D;
		player.aX = true;
		return player;
	}

	private static PlayerBaseAetherExpansion hooks(dc player) {
		// Each player gets its own hooks instance, so fields such as fly and shieldState are per
		// player.
		return (PlayerBaseAetherExpansion) PlayerAPI.getPlayerBase(player, PlayerBaseAetherExpansion.class);
	}

	private static iz wear(dc player, int slot, Item item) {
		// Replaces whatever the slot held and returns the new stack, so assertions can watch that
		// exact stack.
		return mod_Aether.getPlayer(player).inv.slots[slot] = new iz(item);
	}

	private static iz worn(dc player, int slot) {
		return mod_Aether.getPlayer(player).inv.slots[slot];
	}

	/** One tick with the jump key held or not. */
	private static void tick(dc player, boolean jumping) {
		// Set before the tick because the hooks read the jump flag during onLivingUpdate.
		player.jumping = jumping;
		player.onLivingUpdate();
	}

	private static void ticks(dc player, int count) {
		for (int i = 0; i < count; i++) {
			player.onLivingUpdate();
		}
	}

	/** A player wearing an item long enough (61 ticks) for its random ability to be armed. */
	private dc armed(int slot, Item item) {
		dc player = player(false);
		wear(player, slot, item);
		ticks(player, 61);
		return player;
	}

	/** A player who just put on a Sentry Shield, the shield's shared countdown reset. */
	private dc sentryWearer() {
		// These are static and shared by all players, so without the reset a previous test's count
		// would carry over and the 500-tick count below would not start at 0.
		sentryTick = 0;
		sentryReady = false;
		dc player = player(false);
		wear(player, 2, itemSentryShield);
		return player;
	}

	/** A mob one block from the player. */
	private static EntityLiving mob(dc player) {
		// Exactly 1 block away along x, so a blast from the player pushes it toward positive x.
		EntityLiving mob = new EntityLiving(player.aI);
		mob.aM = player.aM + 1;
		mob.aN = player.aN;
		mob.aO = player.aO;
		player.aI.b(mob);
		return mob;
	}

	/** Hits the player from full health until the random branch has fired, at most 2000 times. */
	private static void hitUntil(dc player, sn attacker, BooleanSupplier fired) {
		// Health is put back to 20 before every 2-point hit, so 2000 hits never kill the player;
		// after the loop, Y still 20 means the firing hit dealt nothing, while 18 means its 2
		// points went through.
		for (int i = 0; i < 2000 && !fired.getAsBoolean(); i++) {
			player.Y = 20;
			player.a(attacker, 2);
		}
		// Fails only if the effect never appeared within 2000 hits.
		assertTrue(fired.getAsBoolean());
	}

	/** Holds a key down in the window while the action runs. */
	private static void holding(int awtKey, int key, Runnable action) {
		press(awtKey, key, true);
		try {
			action.run();
		} finally {
			press(awtKey, key, false);
		}
	}

	private static void press(int awtKey, int key, boolean down) {
		if (down) robot.keyPress(awtKey);
		else robot.keyRelease(awtKey);
		// Polls up to 400 times 5 ms, about two seconds, calling Display.update so LWJGL reads the
		// new OS events.
		for (int i = 0; i < 400 && Keyboard.isKeyDown(key) != down; i++) {
			robot.delay(5);
			Display.update();
		}
		// Drains the queued key events so a later Keyboard.next() caller does not see this press.
		while (Keyboard.next()) {
		}
		assertEquals(down, Keyboard.isKeyDown(key));
	}

	private static String packets() {
		// Renders each sent packet as its type and ints, for example "12 [1], 13 [2]" in the cape
		// test.
		return ModLoaderMp.packets.stream().map(p -> p.packetType + " " + Arrays.toString(p.dataInt)).collect(Collectors.joining(", "));
	}

	@Test
	void startRegistersTheHooksInBothReachListsUntilRemoved() throws Exception {
		dc player = player(false);
		PlayerBaseAetherExpansion hooks = hooks(player);
		// Static lists, so the instance argument is null.
		List<?> reaches = (List<?>) ModLoader.getPrivateValue(SAPI.class, null, "reaches");
		List<?> reachesEntity = (List<?>) ModLoader.getPrivateValue(Reforged.class, null, "reachesEntity");
		assertTrue(reaches.contains(hooks) && reachesEntity.contains(hooks));
		player.setEntityDead();
		assertFalse(reaches.contains(hooks) || reachesEntity.contains(hooks));
	}

	@Test
	void aerCapeSpendsOneChargeForEachJumpInTheAir() {
		dc player = player(false);
		iz cape = wear(player, 1, itemAerCape);
		PlayerBaseAetherExpansion hooks = hooks(player);
		// Taps space before any tick; the following tick is expected to show 3 charges.
		holding(KeyEvent.VK_SPACE, Keyboard.KEY_SPACE, () -> {});
		player.onLivingUpdate();
		assertEquals(3, hooks.fly);
		player.aX = false;
		player.onLivingUpdate();
		ModLoaderMp.packets.clear();
		player.fallDistance = 4;
		// In the air with the key held: one charge goes (3 to 2), upward motion becomes 1, the
		// fall distance of 4 is cleared and two packets go out.
		tick(player, true);
		assertEquals(2, hooks.fly);
		assertEquals(1, player.aQ);
		assertEquals(1, cape.i());
		assertEquals(0, player.fallDistance);
		assertEquals("12 [1], 13 [2]", packets());
		// A still-held key spends nothing; each further jump needs a release tick first.
		player.onLivingUpdate();
		assertEquals(2, hooks.fly);
		for (int jump = 0; jump < 3; jump++) {
			tick(player, false);
			tick(player, true);
		}
		// Charges go 2, 1, 0 and the third jump is refused, so the cape ends at 1 + 2 = 3.
		assertEquals(0, hooks.fly);
		assertEquals(3, cape.i());
		// Landing restores the full 3 charges.
		player.aX = true;
		tick(player, false);
		assertEquals(3, hooks.fly);
	}

	@Test
	void aerCapeGivesAFourthChargeWithGravititeAndNoneWornOut() {
		dc player = player(false);
		iz cape = wear(player, 1, itemAerCape);
		wear(player, 6, AetherItems.GravititeGlove);
		Item[] armour = {AetherItems.GravititeBoots, AetherItems.GravititePlatelegs, AetherItems.GravititeBodyplate, AetherItems.GravititeHelmet};
		for (int i = 0; i < 4; i++) {
			player.c.b[i] = new iz(armour[i]);
		}
		holding(KeyEvent.VK_X, Keyboard.KEY_X, () -> {});
		player.onLivingUpdate();
		player.aX = false;
		player.onLivingUpdate();
		// With the glove and all four Gravitite pieces worn, 4 charges instead of 3.
		assertEquals(4, hooks(player).fly);
		ModLoaderMp.packets.clear();
		player.jumping = true;
		// This jump goes through the real held space key: one charge goes, the cape stays at 0 and
		// only "13 [3]" is sent.
		holding(KeyEvent.VK_SPACE, Keyboard.KEY_SPACE, () -> player.onLivingUpdate());
		assertEquals(3, hooks(player).fly);
		assertEquals(0, cape.i());
		assertEquals("13 [3]", packets());
		// After cape.a(51, player) the next jump is refused: fly stays 3, the fall distance of 4
		// is kept and a single message is shown.
		cape.a(51, player);
		player.fallDistance = 4;
		tick(player, false);
		tick(player, true);
		assertEquals(3, hooks(player).fly);
		assertEquals(4, player.fallDistance);
		assertEquals(singletonList("Insufficient durability!"), player.messages);
	}

	@Test
	void aerCapeHudLightsAnIconForEachChargeTheCapeCanGive() {
		dc player = player(false);
		iz cape = wear(player, 1, itemAerCape);
		hooks(player).fly = 3;
		// fly is 3, yet after cape.a(49, player) the third icon is expected unlit, at u 10.
		cape.a(49, player);
		ModLoader.OnTick(player.getMc());
		// Three icons of four vertex records each; index i * 4 + 3 is the fourth record of icon i,
		// laid out as x, y, z, u, v.
		assertEquals(12, nw.a.drawn.size());
		// 854 by 480 scales to 427 by 240; the top-left corners, lit from u 0 and unlit from u 10.
		double[][] corners = {{223, 0}, {232, 0}, {241, 10}};
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(new double[] {corners[i][0], 196, -90, corners[i][1] / 256, 0}, nw.a.drawn.get(i * 4 + 3), 1e-9);
		}
		hooks(player).fly = 1;
		ModLoader.OnTick(player.getMc());
		// With fly 1 the second icon's record (index 7) uses the unlit u of 10/256.
		assertEquals(10 / 256D, nw.a.drawn.get(7)[3], 1e-9);
		mod_Aether.getPlayer(player).inv.slots[1] = null;
		ModLoader.OnTick(player.getMc());
		// OnTick clears the record first, and with no cape in slot 1 nothing is drawn.
		assertTrue(nw.a.drawn.isEmpty());
	}

	@Test
	void speedRingScalesHorizontalMotionByWhatIsUnderfoot() {
		dc player = player(false);
		wear(player, 5, itemSpeedRing);
		// Each case is the block id at y 63, aX, inWater and the expected x and z motion after one
		// move starting from 1; block 2 with aX true and dry gives 1.45, and water gives 1.15
		// whatever aX is.
		Object[][] cases = {{2, true, false, 1.45}, {uu.aU.bn, true, false, 1.1}, {AetherBlocks.Quicksoil.bn, true, false, 1.05},
				{2, true, true, 1.15}, {2, false, false, 1.045}, {2, false, true, 1.15}};
		for (Object[] c : cases) {
			player.aI.setBlock(0, 63, 0, (Integer) c[0]);
			player.aX = (Boolean) c[1];
			player.inWater = (Boolean) c[2];
			player.aP = player.aR = 1;
			// A zero move, so only the ring's scaling of aP and aR shows.
			player.moveEntity(0, 0, 0);
			assertEquals((Double) c[3], player.aP, 1e-6, Arrays.toString(c));
			assertEquals(player.aP, player.aR);
		}
		mod_Aether.getPlayer(player).inv.slots[5] = null;
		player.aP = 1;
		player.moveEntity(0, 0, 0);
		assertEquals(1, player.aP);
	}

	@Test
	void healMatrixHealsOnTheFirstAndEvery200thTickUnlessARegenerationStone() {
		dc player = player(false);
		wear(player, 3, itemHealMatrix);
		player.Y = 10;
		player.onLivingUpdate();
		// The first tick heals 2, 10 to 12; the next 199 ticks heal nothing and tick 201 gives 14.
		assertEquals(12, player.Y);
		ticks(player, 199);
		assertEquals(12, player.Y);
		player.onLivingUpdate();
		assertEquals(14, player.Y);
		dc withStone = player(false);
		wear(withStone, 7, itemHealMatrix);
		wear(withStone, 3, AetherItems.RegenerationStone);
		withStone.Y = 10;
		withStone.onLivingUpdate();
		// The same matrix in slot 7 heals nothing while a Regeneration Stone sits in slot 3.
		assertEquals(10, withStone.Y);
	}

	@Test
	void healStaffSaysOffCooldownOnceAfter100Ticks() {
		// Static countdown and flags shared by all players, reset so this count starts at zero.
		healTick = 0;
		healReady = healReadySpoke = false;
		dc player = player(false);
		player.c.main[9] = new iz(itemWeakHealStaff);
		ticks(player, 100);
		assertTrue(player.messages.isEmpty());
		ticks(player, 200);
		// 300 ticks in all still give exactly one message.
		assertEquals(singletonList("Heal Staff is off cooldown!"), player.messages);
	}

	@Test
	void shieldKeyTogglesTheShieldAfterItsGuardOrTellsTheServer() {
		dc player = player(false);
		wear(player, 2, itemAerShield);
		holding(KeyEvent.VK_G, keyShieldEnable.b, () -> {
			ticks(player, 41);
			// After 41 held ticks the shield has flipped once, to disabled.
			assertEquals(singletonList("Shield has been disabled"), player.messages);
			assertFalse(hooks(player).shieldState);
			// Still held, the 42nd tick flips it back to enabled.
			player.onLivingUpdate();
		});
		assertEquals(asList("Shield has been disabled", "Shield has been enabled"), player.messages);
		assertTrue(hooks(player).shieldState);
		dc remote = player(true);
		wear(remote, 2, itemAerShield);
		ModLoaderMp.keys.clear();
		holding(KeyEvent.VK_G, keyShieldEnable.b, () -> remote.onLivingUpdate());
		// In multiplayer only key code 13 is sent and no local message appears.
		assertEquals(singletonList(13), ModLoaderMp.keys);
		assertTrue(remote.messages.isEmpty());
	}

	@Test
	void sentryShieldKeyBlastsNearbyMobsOnceReady() {
		dc player = sentryWearer();
		iz shield = worn(player, 2);
		EntityLiving mob = mob(player), far = mob(player);
		far.aM += 5;
		ticks(player, 500);
		assertFalse(player.messages.contains("Sentry Shield is ready!"));
		player.onLivingUpdate();
		// Not ready after 500 ticks; tick 501 announces it once.
		assertEquals(singletonList("Sentry Shield is ready!"), player.messages);
		holding(KeyEvent.VK_R, keySentryShield.b, () -> player.onLivingUpdate());
		// The mob 1 block away is hurt and pushed along positive x, while the one moved 5 further,
		// at 6, is untouched.
		assertTrue(mob.Y < 20 && mob.aP > 0);
		assertEquals(20, far.Y);
		assertEquals(1, shield.i());
		// Firing restarts the shared countdown.
		assertEquals(0, sentryTick);
	}

	@Test
	void sentryShieldKeyRefusesEarlyWornOrRemote() {
		dc player = sentryWearer();
		iz shield = worn(player, 2);
		ticks(player, 300);
		holding(KeyEvent.VK_R, keySentryShield.b, () -> player.onLivingUpdate());
		// Pressing at tick 300 is refused with a wait message.
		assertEquals(singletonList("You must wait seconds 10 seconds before doing that."), player.messages);
		shield.a(50, player);
		ticks(player, 21);
		holding(KeyEvent.VK_R, keySentryShield.b, () -> player.onLivingUpdate());
		// After shield.a(50, player) the press is refused with a second message.
		assertEquals("Insufficient durability!", player.messages.get(1));
		dc remote = player(true);
		wear(remote, 2, itemSentryShield);
		ticks(remote, 21);
		ModLoaderMp.keys.clear();
		holding(KeyEvent.VK_R, keySentryShield.b, () -> remote.onLivingUpdate());
		// In multiplayer the press only sends key code 10.
		assertEquals(singletonList(10), ModLoaderMp.keys);
	}

	@Test
	void whenHitEachArmedAccessoryFires() {
		dc sentry = armed(2, itemSentryShield);
		EntityLiving blasted = mob(sentry);
		hitUntil(sentry, blasted, () -> worn(sentry, 2).i() == 1);
		assertEquals(20, sentry.Y);
		assertTrue(blasted.Y < 20 && blasted.aP > 0);
		dc lucky = armed(0, itemLuckyPendant);
		hitUntil(lucky, null, () -> worn(lucky, 0).i() == 1);
		assertEquals(20, lucky.Y);
		dc aer = armed(2, itemAerShield);
		EntityLiving thrown = mob(aer);
		hitUntil(aer, thrown, () -> worn(aer, 2).i() == 1);
		assertEquals(1, thrown.aQ);
		assertEquals(18, aer.Y);
		dc jeb = armed(2, itemJebShield);
		EntityLiving attacker = mob(jeb);
		hitUntil(jeb, attacker, () -> worn(jeb, 2).i() == 1);
		// The Jeb shield costs the attacker 8 health and the wearer none.
		assertEquals(20 - 8, attacker.Y);
		assertEquals(20, jeb.Y);
		dc phoenix = armed(3, itemFlameGem);
		EntityLiving burnt = mob(phoenix);
		// The Flame Gem fires by setting the attacker's bv to 200, while the wearer still loses 2.
		hitUntil(phoenix, burnt, () -> burnt.bv == 200);
		assertEquals(18, phoenix.Y);
	}

	@Test
	void whenHitNothingFiresBefore61TicksWornOrAgainstAPlayer() {
		for (Item item : asList(itemSentryShield, itemAerShield, itemJebShield)) {
			dc player = player(false);
			iz shield = wear(player, 2, item), pendant = wear(player, 0, itemLuckyPendant);
			wear(player, 3, itemFlameGem);
			EntityLiving mob = mob(player);
			gs other = new gs(player.aI);
			// 60 ticks, one short of armed's 61, so none of the random abilities may fire yet.
			ticks(player, 60);
			for (int i = 0; i < 200; i++) {
				player.a(mob, 0);
				player.a(null, 0);
			}
			player.onLivingUpdate();
			for (int i = 0; i < 200; i++) {
				// After the 61st tick, hits by another player must still trigger nothing.
				player.a(other, 0);
			}
			assertEquals(asList(0, 0, 0, 0, 0D, 20, 20), asList(shield.i(), pendant.i(), mob.bv, other.bv, other.aQ, mob.Y, other.Y));
		}
	}

	@Test
	void phoenixGemSetsWhatThePlayerAttacksOnFireButNeverAPlayer() {
		dc player = player(false);
		wear(player, 7, itemFlameGem);
		EntityLiving target = mob(player);
		gs other = new gs(player.aI);
		for (int i = 0; i < 2000 && target.bv == 0; i++) {
			player.attackTargetEntityWithCurrentItem(target);
		}
		// Repeated attacks until the target burns; it is expected at 160.
		assertEquals(160, target.bv);
		for (int i = 0; i < 200; i++) {
			player.attackTargetEntityWithCurrentItem(other);
		}
		assertEquals(0, other.bv);
	}

	/** An item with a reach of its own. */
	static class ReachItem extends Item implements IReach, IReachEntity {
		ReachItem() {
			super(501);
		}

		public boolean reachItemMatches(iz stack) { return true; }
		public float getReach(iz stack) { return 10; }
		public boolean reachEntityItemMatches(iz stack) { return true; }
		public float getReachEntity(iz stack) { return 10; }
	}

	@Test
	void valkyrieRingGivesTheHeldStackReach7() {
		dc player = player(false);
		PlayerBaseAetherExpansion hooks = hooks(player);
		iz sword = player.c.main[0] = new iz(new Item(500));
		// Without the ring neither reach hook claims the stack.
		assertFalse(hooks.reachItemMatches(sword) || hooks.reachEntityItemMatches(sword));
		wear(player, 4, itemValkyrieRing);
		assertTrue(hooks.reachItemMatches(sword) && hooks.reachEntityItemMatches(sword));
		assertEquals(7, hooks.getReach(sword));
		assertEquals(7, hooks.getReachEntity(sword));
		// A new stack of the same item is not the held one, so it does not match: the match goes
		// by the held stack.
		assertFalse(hooks.reachItemMatches(new iz(new Item(500))));
		iz spear = player.c.main[0] = new iz(new ReachItem());
		assertFalse(hooks.reachItemMatches(spear) || hooks.reachEntityItemMatches(spear));
	}

	@Test
	void resurrectionPendantCancelsDeath() {
		dc player = player(false);
		wear(player, 0, itemResurrectionPendant);
		player.bv = 100;
		// A 25-point hit on 20 health would kill; the pendant is expected to leave 15 health, put
		// out the burning and be used up.
		player.a(mob(player), 25);
		assertFalse(player.dead);
		assertEquals(15, player.Y);
		assertEquals(0, player.bv);
		assertNull(worn(player, 0));
		assertEquals(singletonList(AetherExpansionAchievements.secondChance), player.achievements);
		assertEquals(singletonList("\u00a7aYour resurrection pendant has saved you!"), player.messages);
	}

	@Test
	void deathDropsEveryAccessoryOnceUntilRespawn() {
		dc player = player(false);
		iz cape = wear(player, 1, itemAerCape), ring = wear(player, 4, itemSpeedRing);
		player.onDeath(null);
		// The first death drops the cape and ring.
		assertTrue(player.dead);
		iz gem = wear(player, 3, itemFlameGem);
		player.onDeath(null);
		// A second death before respawn drops nothing, so the gem put on meanwhile stays worn.
		assertSame(gem, worn(player, 3));
		player.respawn();
		player.onDeath(null);
		List<iz> dropped = player.aI.entities.stream().map(e -> ((hl) e).stack).collect(Collectors.toList());
		// Only drops are in the world, in slot order: cape and ring from the first death, the gem
		// after respawn.
		assertEquals(asList(cape, ring, gem), dropped);
		assertArrayEquals(new iz[8], mod_Aether.getPlayer(player).inv.slots);
	}

	@Test
	void savingWritesTheCountersForTheNextPlayerToRead() {
		dc player = player(false);
		hooks(player).fly = 2;
		hooks(player).shieldState = false;
		sentryTick = 123;
		player.writeEntityToNBT(new nu());
		assertTrue(new File(save, "aetherexp.dat").isFile());
		// Cleared so the read below has to restore 123 from the file.
		sentryTick = 0;
		dc next = player(false);
		// A new player in the same save reads what the first player wrote.
		next.readEntityFromNBT(new nu());
		assertEquals(2, hooks(next).fly);
		assertFalse(hooks(next).shieldState);
		assertEquals(123, sentryTick);
	}

	@Test
	void savingLeavesTheValuesWithoutAFileOrInMultiplayer() {
		dc player = player(false);
		hooks(player).fly = 2;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures System.out to see the printed failure, restoring it in finally even if reading
		// throws.
		System.setOut(new PrintStream(printed));
		try {
			player.readEntityFromNBT(new nu());
		} finally {
			System.setOut(out);
		}
		assertEquals(2, hooks(player).fly);
		// With no file to read, fly keeps its value and a failure line is printed.
		assertTrue(printed.toString().contains("Failed to read Aether Expansion player data"));
		dc remote = player(true);
		remote.writeEntityToNBT(new nu());
		// Saving in multiplayer writes no file.
		assertFalse(new File(save, "aetherexp.dat").exists());
		player.writeEntityToNBT(new nu());
		hooks(remote).fly = 1;
		// The single-player file written just before is ignored in multiplayer, so fly stays 1.
		remote.readEntityFromNBT(new nu());
		assertEquals(1, hooks(remote).fly);
	}

	@Test
	void orangeMoaKeyFlipsItsMenuAtMostOnceIn10Ticks() {
		dc player = player(false);
		PlayerBaseAetherExpansion hooks = hooks(player);
		player.aH = new EntityOrangeMoa(player.aI);
		int[] flips = {0};
		holding(KeyEvent.VK_M, keyOrangeMoa.b, () -> {
			for (int i = 0; i < 33; i++) {
				boolean open = hooks.isMoaGUI;
				player.onLivingUpdate();
				flips[0] += open != hooks.isMoaGUI ? 1 : 0;
			}
		});
		// Holding the key for 33 ticks flips the menu 3 times, at most once in 10 ticks.
		assertEquals(3, flips[0]);
		player.aH = mob(player);
		holding(KeyEvent.VK_M, keyOrangeMoa.b, () -> ticks(player, 33));
		// Three flips from closed left it open; with a plain mob in aH holding the key changes
		// nothing.
		assertTrue(hooks.isMoaGUI);
	}
}
