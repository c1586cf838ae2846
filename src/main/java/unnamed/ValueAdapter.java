/*
 * Gson adapter that turns each JSON read into a TokenReader read supplied by the subclass. Its
 * write always emits a JSON string of the value's toString, or JSON null when the value is null.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/** A Gson TypeAdapter for a value written as its text and read through a TokenReader. */
public abstract class ValueAdapter extends TypeAdapter {
    public abstract Object read(TokenReader in);

    @Override
    public Object read(JsonReader in) {
        return read(new TokenReader(in));
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Passing a null String to value writes a JSON null instead of failing.
        out.value(value == null ? null : value.toString());
    }
}
