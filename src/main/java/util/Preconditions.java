package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check, with the name first, as app.compat.ThrowableCompat calls it. */
public final class Preconditions {
    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
