/*
 * Gets Unsafe once, when the class loads, by reading its private static theUnsafe field through
 * reflection; UNSAFE and unsafe are the same instance. offset turns a declared field name into the
 * offset that Unsafe's field operations take.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The JVM's Unsafe, for the volatile field reads and compare-and-swaps of lock-free code. */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE = load();
    public static final Unsafe unsafe = UNSAFE;

    private UnsafeHolder() {
    }

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // The field is static, so get takes null as its receiver.
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // This runs in static initialization, so a failure surfaces as
            // ExceptionInInitializerError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The offset of the named field declared by owner. */
    public static long offset(Class<?> owner, String field) {
        try {
            return UNSAFE.objectFieldOffset(owner.getDeclaredField(field));
        } catch (NoSuchFieldException e) {
            // A wrong field name throws ExceptionInInitializerError rather than
            // NoSuchFieldException.
            throw new ExceptionInInitializerError(e);
        }
    }
}
