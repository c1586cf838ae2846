/*
 * The field is volatile, so a reference written by one thread is seen at once by the others.
 */
package unnamed;

import java.lang.ref.SoftReference;

/** Holds a softly referenced value, which the garbage collector may clear under memory pressure. */
public final class SoftHolder {
    public volatile SoftReference reference;
}
