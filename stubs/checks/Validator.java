// Stand-in for Google Play services' Preconditions (AdsHelper's copy of
// StringResourceValueReader); nothing in the app reaches it.
package checks;

public final class Validator {
    /**
     * Never throws here, unlike Preconditions.checkNotNull, which throws NullPointerException on
     * null.
     */
    public static void checkNotNull(Object reference) {
    }
}
