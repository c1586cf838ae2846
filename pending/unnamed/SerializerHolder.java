package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the same shared HolderSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
