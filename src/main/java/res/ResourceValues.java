/*
 * A raw ThreadLocal, so each thread sees its own slot, and each slot starts as null.
 */
package res;

/** One TypedValue per thread for reading resource values. */
public final class ResourceValues {
    public static final ThreadLocal typedValueCache = new ThreadLocal();
}
