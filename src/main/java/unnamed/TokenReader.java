/*
 * Exposes three JsonReader operations as unchecked calls, so callers need no try blocks; every
 * call inspects or advances the one reader it wraps.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

/** Reads JSON tokens through Gson's JsonReader; read failures come out as JsonIOException. */
public final class TokenReader {
    public final JsonReader reader;

    public TokenReader(JsonReader reader) {
        this.reader = reader;
    }

    /** The kind of the next token, counted from 1 in JsonToken order: 9 is null. */
    public int peekToken() {
        try {
            // Adding 1 shifts the enum ordinal: BEGIN_ARRAY, ordinal 0, becomes 1, and NULL,
            // ordinal 8, becomes 9.
            return this.reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void consumeNull() {
        try {
            this.reader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public String readString() {
        try {
            // nextString also returns numbers as text; for other token kinds it throws
            // IllegalStateException, which this method does not wrap.
            return this.reader.nextString();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
