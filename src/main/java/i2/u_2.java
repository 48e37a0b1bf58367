package i2;

/** The update ads.mediation.LayoutChangeListener's kind 2 (unreached) posts for a sheet: does nothing. */
public final class u_2 implements Runnable {
    public u_2(y_2 sheet, int kind) {
    }

    @Override
    public void run() {
    }
}
