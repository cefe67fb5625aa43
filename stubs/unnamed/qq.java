package unnamed;

/** Stand-in for the game's scaled resolution: the window divided by the largest whole scale that leaves 320 by 240. */
public class qq {
	private final int width, height;

	public qq(Object settings, int width, int height) {
		int scale = 1;
		while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
			scale++;
		}
		this.width = width / scale;
		this.height = height / scale;
	}

	public int a() {
		return width;
	}

	public int b() {
		return height;
	}
}
