/*
 * Collects static helpers: taking a view off its parent, testing one position of a TCF consent bit
 * string, and writing safe parcels in Play services' format.
 */
package common;

import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers: taking a view out of its parent, and reading consent bits.
 */
public final class ViewFinder {
    /** Removes view from its parent ViewGroup; nothing happens for null or a view with no parent. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Whether the IAB TCF bit string bits has a '1' at the 1-based position n. */
    public static boolean hasConsent(int n, String bits) {
        // Positions count from 1, so n = 1 reads charAt(0). For example, n = 3 with bits "1101"
        // reads '0' and gives false. A string shorter than n gives false, and n must be at least
        // 1.
        return bits != null && bits.length() >= n && bits.charAt(n - 1) == '1';
    }

    // Google Play services' safe-parcel writer, as app.parcel's unreached copies call it: stand-in
    // members that write nothing.
    public static int beginObject(Parcel parcel, int header) {
        return 0;
    }

    public static void writeHeader(Parcel parcel, int field, int size) {
    }

    public static void writeBinder(Parcel parcel, int field, IBinder binder) {
    }

    public static void finishObject(Parcel parcel, int start) {
    }
}
