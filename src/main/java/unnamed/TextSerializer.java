package unnamed;

/** kotlinx's StringSerializer as a ValueSerializer. */
public final class TextSerializer {
    public static final ValueSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);

    private TextSerializer() {
    }
}
