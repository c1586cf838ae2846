/*
 * Supplies the class's serializer, the way a Kotlin companion's serializer() does.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class FunctionToolCompanion {
    public final KSerializer serializer() {
        // Always returns the same shared CompanionTargetSerializer.
        return CompanionTargetSerializer.INSTANCE;
    }
}
