/*
 * Wraps the class and optional Kotlin type in Ktor's TypeInfo, and keeps nullability beside it.
 */
package unnamed;

import io.ktor.util.reflect.TypeInfo;

import kotlin.reflect.KClass;

/** Ktor's TypeInfo of an attribute: its class and, when it could be built, its full type. */
public final class AttributeType {
    public final TypeInfo info;
    public final boolean nullable;

    public AttributeType(KClass classRef, boolean nullable, TypeRef typeRef) {
        // A null typeRef yields a TypeInfo carrying only the class, with no KType.
        this.info = new TypeInfo(classRef, typeRef != null ? typeRef.ktype : null);
        this.nullable = nullable;
    }
}
