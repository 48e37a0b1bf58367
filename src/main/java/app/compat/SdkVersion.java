package app.compat;

/**
 * The Android API level as Kotlin's platform implementations read it (their own holder is not
 * public). Null counts as new enough; nothing in the app sets it.
 */
public final class SdkVersion {
    public static Integer value;
}
