package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import unnamed.AetherItems;
import unnamed.Item;
import unnamed.ModLoader;
import unnamed.dc;
import unnamed.fd;
import unnamed.fm;
import unnamed.iz;
import unnamed.mod_Aether;
import unnamed.mod_AetherExpansion;
import unnamed.nu;
import unnamed.qq;

/**
 * Stand-in for the game: the fields the mod reads, and in main the game's part of a start: the window, the mods,
 * a flat world, the local player wearing the accessories named, and the tick loop.
 */
public class Minecraft {
	public static Minecraft theMinecraft;
	public final Controller c = new Controller();
	/** In game. */
	public boolean N = true;
	/** The settings: none here. */
	public Object z;
	public int d = 854, e = 480;
	public final Textures p = new Textures();
	public dc h;
	public fd f;
	/** The open screen: none in game. */
	public Object r;

	public Minecraft() {
		theMinecraft = this;
	}

	/** The player's controller: d() is true where the HUD is drawn. */
	public static class Controller {
		public boolean d() {
			return true;
		}
	}

	/** b(path) is the GL texture of an image on the classpath, loaded once. */
	public static class Textures {
		private final Map<String, Integer> ids = new HashMap<String, Integer>();

		public int b(String path) {
			Integer id = ids.get(path);
			if (id != null) return id;
			BufferedImage image;
			try {
				image = ImageIO.read(Minecraft.class.getResource(path));
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
			int w = image.getWidth(), h = image.getHeight();
			ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
			for (int argb : image.getRGB(0, 0, w, h, null, 0, w)) {
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
			}
			pixels.flip();
			id = GL11.glGenTextures();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
			ids.put(path, id);
			return id;
		}
	}

	/** The game's start: the window and its keyboard, then the mods, created as ModLoader does. */
	public static void start() throws Exception {
		Display.setDisplayMode(new DisplayMode(854, 480));
		Display.setTitle("Minecraft");
		Display.create();
		Keyboard.create();
		ModLoader.loadMods(mod_Aether.class, mod_AetherExpansion.class);
	}

	/** Arguments: the save folder, then the accessories worn as slot=field, a static item of mod_AetherExpansion or AetherItems. */
	public static void main(String[] args) throws Exception {
		start();
		Minecraft mc = new Minecraft();
		mc.f = new fd(new fm(new File(args[0])));
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				mc.f.setBlock(x, 63, z, 2);
			}
		}
		dc player = mc.h = new dc(mc, mc.f);
		player.aM = player.aO = 0.5D;
		player.aN = 64 + 1.62D;
		player.aX = true;
		for (int i = 1; i < args.length; i++) {
			String[] wear = args[i].split("=");
			Field item;
			try {
				item = mod_AetherExpansion.class.getField(wear[1]);
			} catch (NoSuchFieldException ex) {
				item = AetherItems.class.getField(wear[1]);
			}
			mod_Aether.getPlayer(player).inv.slots[Integer.parseInt(wear[0])] = new iz((Item) item.get(null));
		}
		player.readEntityFromNBT(new nu());
		boolean running = true;
		while (running && !Display.isCloseRequested()) {
			Display.update();
			while (Keyboard.next()) {
				running &= Keyboard.getEventKey() != Keyboard.KEY_ESCAPE;
			}
			player.jumping = Keyboard.isKeyDown(Keyboard.KEY_SPACE);
			player.onLivingUpdate();
			if (player.jumping && player.aX) {
				player.aQ = 0.42D;
			}
			player.moveEntity(player.aP, player.aQ, player.aR);
			player.aQ = (player.aQ - 0.08D) * 0.98D;
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glLoadIdentity();
			qq screen = new qq(mc.z, mc.d, mc.e);
			GL11.glOrtho(0, screen.a(), screen.b(), 0, -100, 100);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			ModLoader.OnTick(mc);
			Display.sync(20);
		}
		player.writeEntityToNBT(new nu());
		Display.destroy();
	}
}
