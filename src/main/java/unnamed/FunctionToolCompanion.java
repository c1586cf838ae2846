package unnamed;

public final class FunctionToolCompanion {
    public final ValueSerializer serializer() {
        // Always returns the same shared CompanionTargetSerializer.
        return CompanionTargetSerializer.INSTANCE;
    }
}
