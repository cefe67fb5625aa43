package unnamed;

import java.io.File;

/** Stand-in for the game's save handler: a save folder. */
public class fm implements wt {
	public final File dir;

	public fm(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}
}
