package unnamed;

/** kotlinx's BooleanSerializer as a ValueSerializer. */
public final class BoolSerializer {
    public static final ValueSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.internal.BooleanSerializer.INSTANCE);

    private BoolSerializer() {
    }
}
