package unnamed;

/** The serializer FunctionToolCompanion gives: FunctionTool's (a tool's name, description and parameters). */
public final class CompanionTargetSerializer {
    public static final ValueSerializer INSTANCE = new DelegatingSerializer(FunctionToolSerializer.INSTANCE);
}
