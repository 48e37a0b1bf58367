package ads.mediation;

/**
 * Base container for cached ad objects.
 * Holds the load timestamp used for the expiry check.
 */
public abstract class ExpiringEntry {

    /** System time when the entry was loaded. */
    public long loadTime;
    public int state = 1;

    public abstract boolean isReady();

    public abstract void release();

    /**
     * Returns whether this entry is older than one hour.
     * A value of zero or negative for {@link #loadTime} disables expiry.
     */
    public final boolean isExpired() {
        // For example, an entry loaded at 1,000 ms expires once the clock passes 3,601,000 ms. An
        // age of exactly one hour still counts as fresh.
        return loadTime > 0 && System.currentTimeMillis() - loadTime > 3_600_000L;
    }
}
