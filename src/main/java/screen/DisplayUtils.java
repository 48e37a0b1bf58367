package screen;

import android.content.Context;

import com.google.android.gms.internal.ads.ka;

public final class DisplayUtils {
    /** Whether the lock screen is showing. */
    public static boolean isLockActive(Context context) {
        return ka.f(context).e != null;
    }
}
