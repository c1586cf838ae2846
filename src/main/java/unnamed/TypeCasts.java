/*
 * A static helper that always throws a ClassCastException naming the instance's runtime class and
 * the wanted type.
 */
package unnamed;

/** Failed casts to Kotlin's collection types. */
public final class TypeCasts {
    private TypeCasts() {
    }

    public static void throwCastException(Object instance, String typeName) {
        // A null instance is reported as the text null instead of failing on getClass.
        String name = instance == null ? "null" : instance.getClass().getName();
        throw new ClassCastException(name + " cannot be cast to " + typeName);
    }
}
