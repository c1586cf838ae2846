package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The value stored under key; throws NoSuchElementException when the map has none. */
    public static Object get(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
