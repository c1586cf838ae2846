/*
 * Holds a raw KClass, set once at construction, in the form KotlinReflection returns it.
 */
package unnamed;

import kotlin.reflect.KClass;

/** Wraps a Kotlin class reference (KClass). */
public final class KotlinClassRef {
    public final KClass kotlinClass;

    public KotlinClassRef(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }
}
