package unnamed;

import okio.ByteString;

/**
 * A kinded helper; statically it encodes text into a DomainRootTable.
 */
public final class DomainFactory {
    public static final DomainFactory INSTANCE = new DomainFactory((byte) 0);
    public final byte kind;

    public DomainFactory(byte kind) {
        this.kind = kind;
    }

    public static DomainRootTable encode(String text) {
        return new DomainRootTable(ByteString.encodeUtf8(text));
    }
}
