package unnamed;

import androidx.collection.SimpleArrayMap;

/** A small map kept in two arrays (the layout records of a list's items). */
public final class ListMap extends SimpleArrayMap {
    public ListMap(int capacity) {
        super(capacity);
    }
}
