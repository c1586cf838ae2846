package unnamed;

import java.util.List;

/** kotlin's EmptyList under the renamed build's name (c). */
public final class s40 {
    public static final List c = kotlin.collections.CollectionsKt.emptyList();
}
