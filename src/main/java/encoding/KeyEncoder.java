/*
 * A static encoder that passes a custom pattern's key through codec.Prefs.transform.
 */
package encoding;

/** Writes a custom pattern's key; the inverse of codec.Prefs.transform. */
public final class KeyEncoder {
	public static String encodeKey(String key) {
		return codec.Prefs.transform(key);
	}
}
