/*
 * Gson adapter that reads through a delegate Date adapter and wraps each result as a
 * java.sql.Timestamp with the same millisecond time. A null from the delegate gives null, and
 * writing passes straight to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter dateTypeAdapter) {
        this.delegate = dateTypeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date = (Date) this.delegate.read(jsonReader);
        if (date != null) {
            // Only the millisecond value carries over, so the Timestamp has no precision below one
            // millisecond.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    // A Timestamp is a Date, so the delegate writes it.
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        this.delegate.write(out, value);
    }
}
