package unnamed;

import kotlinx.serialization.modules.SerializersModule;

/** The serializers the JSON format looks up by class: wraps a SerializersModule. */
public final class AdapterConfig {
    public final SerializersModule module;

    public AdapterConfig(SerializersModule module) {
        this.module = module;
    }
}
