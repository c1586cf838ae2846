package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's checks as the chat screen's listeners call them. */
public final class Checks {
    private Checks() {
    }

    /** Null-safe equality, as Kotlin compares values. */
    public static boolean areEqual(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    /** Fails on a late-initialised property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Fails: a call made while the value is in the wrong state, named after the message. */
    public static void illegalStateFor(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
