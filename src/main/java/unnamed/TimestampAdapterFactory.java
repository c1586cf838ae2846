/*
 * Gson factory that handles only java.sql.Timestamp, building its adapter around Gson's Date
 * adapter; returning null for other types lets Gson try its next factory.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            TypeAdapter dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return new TimestampAdapter(dateAdapter);
        }
        return null;
    }
}
