package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** The initial capacity a hash map or set needs to hold the given number of entries. */
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A map from each pair's first value to its second, in list order; later keys win. */
    public static Map toMap(List pairs) {
        LinkedHashMap map = new LinkedHashMap(capacityFor(pairs.size()));
        for (Object item : pairs) {
            ValuePair pair = (ValuePair) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
