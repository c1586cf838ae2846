/*
 * Exposes one shared serializer that delegates every call to kotlinx's boolean serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx's BooleanSerializer as a KSerializer. */
public final class BoolSerializer {
    public static final KSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.internal.BooleanSerializer.INSTANCE);

    private BoolSerializer() {
    }
}
