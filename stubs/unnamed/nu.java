package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's NBT tag compound: named ints and booleans. */
public class nu {
	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void a(String key, int value) {
		values.put(key, value);
	}

	public void a(String key, boolean value) {
		values.put(key, value);
	}

	public int e(String key) {
		Object value = values.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public boolean m(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}
}
