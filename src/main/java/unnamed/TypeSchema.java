/*
 * Holds one JsonConfiguration, fixed at construction, and adds no behavior.
 */
package unnamed;

import kotlinx.serialization.json.JsonConfiguration;

/** The JSON format's settings: wraps kotlinx.serialization's JsonConfiguration. */
public final class TypeSchema {
    public final JsonConfiguration configuration;

    public TypeSchema(JsonConfiguration configuration) {
        this.configuration = configuration;
    }
}
