package unnamed;

import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter dateTypeAdapter) {
        this.delegate = dateTypeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws UnknownHostException, JsonReadException {
        // The delegate parses the Date, and the millisecond value is carried into a
        // java.sql.Timestamp. A null Date yields null.
        Date date = (Date) this.delegate.read(jsonReader);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }
}
