/*
 * Turns a list into a map keyed by text that two callbacks read from each item: one gives the
 * length and the other gives one character per index.
 */
package unnamed;

import java.util.Collections;
import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * Builds a lookup from each item's text, read through length and charAt, to the item.
     */
    public static Map buildLookup(List items, KeyFunction length, CharFunction charAt) {
        Map<String, Object> lookup = new HashMap<>();
        for (Object item : items) {
            // The length callback must return a Number; its int value sets how many characters are
            // read.
            int size = ((Number) length.invoke(item)).intValue();
            StringBuilder text = new StringBuilder(size);
            for (int i = 0; i < size; i++) {
                text.append((char) charAt.invoke(item, i));
            }
            // Items that give the same text overwrite each other and the last one in list order
            // wins. If two items both read "ab", only the second is kept.
            lookup.put(text.toString(), item);
        }
        // An empty list gives an empty map.
        return lookup;
    }
}
