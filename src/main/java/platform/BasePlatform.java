package platform;

/** Kotlin's PlatformImplementations under the name app.compat.ThrowableCompat extends. */
public class BasePlatform extends kotlin.internal.PlatformImplementations {
}
