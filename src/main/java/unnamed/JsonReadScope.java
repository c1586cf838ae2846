/*
 * Holds a DeepRecursiveScope in a final field, with its type parameters left raw.
 */
package unnamed;

import kotlin.DeepRecursiveScope;

/** The scope a deeply recursive JSON read runs in (Kotlin's DeepRecursiveScope). */
public final class JsonReadScope {
    public final DeepRecursiveScope scope;

    public JsonReadScope(DeepRecursiveScope scope) {
        this.scope = scope;
    }
}
