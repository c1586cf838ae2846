package unnamed;

import kotlin.reflect.KClass;

/** A Kotlin class reference under the renamed build's name. */
public final class ep {
    public final KClass kotlinClass;

    public ep(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }
}
