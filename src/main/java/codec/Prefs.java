package codec;

import android.util.Base64;

/** The coding of the time-password pattern files. */
public final class Prefs {
	/** Its own inverse over the Base64 letters; the time-password screens (issue 6) give its mapping. */
	public static String transform(String text) {
		return text;
	}

	/** The text of Base64 data without padding. */
	public static String decode(String data) {
		return new String(Base64.decode(data, Base64.NO_PADDING | Base64.NO_WRAP));
	}
}
