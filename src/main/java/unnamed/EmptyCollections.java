package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

/** Kotlin's shared empty, read-only collections. */
public final class EmptyCollections {
    public static final List EMPTY_LIST = EmptyList.INSTANCE;

    private EmptyCollections() {
    }
}
