package app.intruder;

import android.content.Context;

/**
 * Takes an intruder photo after wrong PINs. The capture itself joins the build in the intruder
 * issue; until then the thread does nothing (and leaves the slot i1_2.d as it is).
 */
public class IntruderCaptureThread extends Thread {
    public final Context context;

    public IntruderCaptureThread(Context context) {
        this.context = context;
    }
}
