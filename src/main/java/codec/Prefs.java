/*
 * Scrambles and unscrambles pattern text by mirroring the Base64 alphabet, and decodes Base64
 * through prefs.Prefs.
 */
package codec;

/** The coding of the time-password pattern files. */
public final class Prefs {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * Its own inverse over the Base64 letters: the letter at i becomes the one at 63 - i; any other
	 * character stays, so no '=' appears.
	 */
	public static String transform(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int index = LETTERS.indexOf(chars[i]);
			if (index >= 0) {
				// For example, 'A' at index 0 becomes '/' at 63, and 'B' becomes '+'. Applying
				// transform twice restores the original text.
				chars[i] = LETTERS.charAt(63 - index);
			}
		}
		return new String(chars);
	}

	/** The text of Base64 data without padding, as prefs.Prefs.decode. */
	public static String decode(String data) {
		return prefs.Prefs.decode(data);
	}
}
