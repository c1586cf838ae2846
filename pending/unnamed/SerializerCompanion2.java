package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion2 {
    /**
     * Returns the shared w62.a on every call; no serializer is created.
     */
    public final KSerializer serializer() {
        return w62.a;
    }
}
