/*
 * Exposes kotlinx's built-in Int serializer, wrapped in a DelegatingSerializer, as INSTANCE. The
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx's IntSerializer as a KSerializer. */
public final class IntSerializer {
    public static final KSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE);

    private IntSerializer() {
    }
}
