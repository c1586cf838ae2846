/*
 * Describes one function the model can call. One constructor is for direct use; the other takes a
 * presence mask and is the one the serializer uses.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonObject;

/** A function the model may call: its name, what it does and its parameters' JSON schema. */
public final class FunctionTool {
    public final String name;
    public final String description;
    public final JsonObject parameters;

    /** Deserialization constructor: bits 0 to 2 of the mask mark the fields present, all required. */
    public FunctionTool(int mask, String name, String description, JsonObject parameters) {
        // For example, mask 5 has bits 0 and 2 but not bit 1, so description is missing and the
        // library throws a missing-field exception that names it.
        if ((mask & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, FunctionToolSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    public FunctionTool(String name, String description, JsonObject parameters) {
        // Passes 7, with all three bits set, so this constructor never throws.
        this(7, name, description, parameters);
    }

    /** The serializer() of the class, as a Kotlin serializable class has it. */
    public static final FunctionToolCompanion Companion = new FunctionToolCompanion();
}
