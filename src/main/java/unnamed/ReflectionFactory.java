package unnamed;

import kotlin.jvm.internal.Reflection;

/** kotlin.jvm.internal.Reflection: the KClass and the KType of a Java class. */
public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static ClassRef classOf(Class type) {
        return new ClassRef(Reflection.getOrCreateKotlinClass(type));
    }

    public static TypeRef typeOf(Class type) {
        return new TypeRef(Reflection.typeOf(type));
    }
}
