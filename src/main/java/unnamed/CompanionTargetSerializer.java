/*
 * Keeps one wrapped FunctionTool serializer, built when the class loads.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The serializer FunctionToolCompanion gives: FunctionTool's (a tool's name, description and parameters). */
public final class CompanionTargetSerializer {
    public static final KSerializer INSTANCE = new DelegatingSerializer(FunctionToolSerializer.INSTANCE);
}
