package unnamed;

import kotlin.DeepRecursiveScope;

/** The scope a deeply recursive JSON read runs in (Kotlin's DeepRecursiveScope). */
public final class vx {
    public final DeepRecursiveScope scope;

    public vx(DeepRecursiveScope scope) {
        this.scope = scope;
    }
}
