/*
 * allocate hands the class to UnsafeAllocator.INSTANCE and passes on any exception it throws.
 * INSTANCE is the one shared allocator.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

/** Gson's allocator of instances without calling a constructor. */
public final class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    public Object allocate(Class type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
