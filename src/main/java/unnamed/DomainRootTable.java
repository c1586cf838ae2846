package unnamed;

import okio.ByteString;

/**
 * An immutable byte string, kept as okio's.
 */
public final class DomainRootTable {
    public final ByteString bytes;

    public DomainRootTable(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DomainRootTable && bytes.equals(((DomainRootTable) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
