/*
 * Gives each Class its own SoftHolder, created once per class by ClassValue and starting with a
 * soft reference to null.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftValueCache extends ClassValue {

    @Override
    public final Object computeValue(Class type) {
        SoftHolder holder = new SoftHolder();
        holder.reference = new SoftReference<>(null);
        return holder;
    }
}
