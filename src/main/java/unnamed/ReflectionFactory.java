/*
 * Both methods delegate to kotlin.jvm.internal.Reflection. typeOf wraps the result in a new
 * TypeRef on each call, while classOf returns the library's object directly.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection: the KClass and the KType of a Java class. */
public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static KClass classOf(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static TypeRef typeOf(Class type) {
        return new TypeRef(Reflection.typeOf(type));
    }
}
