package helpers;

import android.content.Context;

import org.json.JSONException;

/**
 * Where a value that holds the intruder capture back is read from. Its source does not show in
 * the code that calls it; until one is known there is none, and capture is not held back.
 */
public final class ViewFinder {
    public static Object loadJson(Context context) {
        return null;
    }

    public static String readValue(Object json) throws JSONException {
        return null;
    }
}
