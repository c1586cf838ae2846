package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(LazyViewModel gson, TypeToken type) {
        // Matches only exactly Timestamp; every other type gets null.
        if (type.rawType == Timestamp.class) {
            // Timestamp handling is built on the existing Date adapter.
            TypeAdapter dateAdapter = gson.getAdapter(new TypeToken<>(Date.class));
            return new TimestampAdapter(dateAdapter);
        }
        return null;
    }
}
