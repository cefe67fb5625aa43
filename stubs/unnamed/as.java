package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Stand-in for the game's compressed tag files: a tag gzipped through java.io's data streams; both close the stream. */
public class as {
	/**
	 * Writes an int count and a boolean type flag per entry, unlike the game's NBT format of typed
	 * tags.
	 */
	public static void a(nu tag, OutputStream out) throws IOException {
		try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
			data.writeInt(tag.values.size());
			for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
				data.writeUTF(entry.getKey());
				boolean flag = entry.getValue() instanceof Boolean;
				data.writeBoolean(flag);
				if (flag) data.writeBoolean((Boolean) entry.getValue());
				else data.writeInt((Integer) entry.getValue());
			}
		}
	}

	public static nu a(InputStream in) throws IOException {
		nu tag = new nu();
		try (DataInputStream data = new DataInputStream(new GZIPInputStream(in))) {
			for (int n = data.readInt(); n > 0; n--) {
				String key = data.readUTF();
				if (data.readBoolean()) tag.a(key, data.readBoolean());
				else tag.a(key, data.readInt());
			}
		}
		return tag;
	}
}
