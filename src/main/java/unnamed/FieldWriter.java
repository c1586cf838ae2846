/*
 * A closeable sink that writes typed values (bytes, strings, nulls, doubles and longs), each under
 * an integer field number.
 */
package unnamed;

import java.io.Closeable;

public interface FieldWriter extends Closeable {
    void writeBytes(int field, byte[] value);

    void writeString(int field, String value);

    void writeNull(int field);

    void writeDouble(int field, double value);

    void writeLong(int field, long value);
}
