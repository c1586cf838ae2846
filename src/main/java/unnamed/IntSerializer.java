package unnamed;

/** kotlinx's IntSerializer as a ValueSerializer. */
public final class IntSerializer {
    public static final ValueSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE);

    private IntSerializer() {
    }
}
