package unnamed;

import kotlin.reflect.KClass;

/** A Kotlin class reference under the renamed build's name. */
public final class KotlinClassRef {
    public final KClass kotlinClass;

    public KotlinClassRef(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }
}
