package unnamed;

/** Stand-in for the game's key binding: b is the LWJGL key code. */
public class KeyBinding {
	public final int b;

	public KeyBinding(int key) {
		b = key;
	}
}
