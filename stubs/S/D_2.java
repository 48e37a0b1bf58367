package S;

/** ViewCompat.postOnAnimation as the unreached branch of app.intruder.AdapterObserver names it. */
public final class D_2 {
    public static void m(Object view, Runnable action) {
    }
}
