/*
 * Bridges a Kotlin default-argument call to joinToString, choosing each argument or its default by
 * bit.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Joins the elements' texts (made by transform when it is given) with the separator, between
     * prefix and postfix. Bits of defaults mark the arguments left at their defaults: 1 the
     * separator (", "), 2 the prefix (""), 4 the postfix (""), 8 the limit (none), 16 the
     * truncation mark, 32 the transform.
     */
    public static String joinToString(Iterable source, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        // With defaults 7 (bits 1, 2 and 4) and elements a and b, the result is "a, b"; with 0,
        // the given separator, prefix and postfix are used. The limit is always passed as -1,
        // meaning no limit, so the "..." mark never appears whatever bits 8 and 16 hold. A null
        // transform uses each element's own text.
        return CollectionsKt.joinToString(source,
                (defaults & 1) != 0 ? ", " : separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                -1, "...",
                (defaults & 32) != 0 ? null : transform);
    }
}
