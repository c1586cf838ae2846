/*
 * INSTANCE is the kind 0 instance. encode is static and ignores kind, and turns a string into its
 * UTF-8 bytes as an okio ByteString.
 */
package unnamed;

import okio.ByteString;

/**
 * A kinded helper; statically it encodes text into a ByteString.
 */
public final class DomainFactory {
    public static final DomainFactory INSTANCE = new DomainFactory((byte) 0);
    public final byte kind;

    public DomainFactory(byte kind) {
        this.kind = kind;
    }

    public static ByteString encode(String text) {
        return ByteString.encodeUtf8(text);
    }
}
