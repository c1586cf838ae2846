/*
 * A static helper class. getOrCreateKotlinClass asks Kotlin's Reflection for the KClass of a Java
 * class and wraps it in a new KotlinClassRef on every call.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/** Helpers over kotlin.jvm.internal.Reflection. */
public final class KotlinReflection {
    private KotlinReflection() {
    }

    /** The Kotlin class of the Java class (Reflection.getOrCreateKotlinClass). */
    public static KotlinClassRef getOrCreateKotlinClass(Class type) {
        return new KotlinClassRef(Reflection.getOrCreateKotlinClass(type));
    }
}
