package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's tessellator: draws the quads it is given through GL11 and keeps their vertices {x, y, z, u, v}. */
public class nw {
	public static final nw a = new nw();
	public final List<double[]> drawn = new ArrayList<double[]>();
	private final List<double[]> vertices = new ArrayList<double[]>();

	/** Starts quads. */
	public void b() {
		vertices.clear();
	}

	public void a(double x, double y, double z, double u, double v) {
		vertices.add(new double[] {x, y, z, u, v});
	}

	/** Draws. */
	public void a() {
		GL11.glBegin(GL11.GL_QUADS);
		for (double[] v : vertices) {
			GL11.glTexCoord2d(v[3], v[4]);
			GL11.glVertex3d(v[0], v[1], v[2]);
		}
		GL11.glEnd();
		drawn.addAll(vertices);
	}
}
