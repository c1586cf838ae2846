/*
 * Wraps a cipher suite's Java name, with a static insertion-ordered map of suites by name.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * A TLS cipher suite known by its Java name; BY_NAME holds every suite registered so far.
 */
public final class CipherEntry {
    /**
     * LinkedHashMap keeps insertion order and is not synchronized; nothing in this class adds to
     * it.
     */
    public static final LinkedHashMap BY_NAME = new LinkedHashMap();

    public final String javaName;

    public CipherEntry(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        // Only the Java name, so printing an entry shows just the suite's name.
        return javaName;
    }
}
