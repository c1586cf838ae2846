package unnamed;

import io.ktor.util.reflect.TypeInfo;

/** Ktor's TypeInfo of an attribute: its class and, when it could be built, its full type. */
public final class AttributeType {
    public final TypeInfo info;
    public final boolean nullable;

    public AttributeType(ClassRef classRef, boolean nullable, TypeRef typeRef) {
        this.info = new TypeInfo(classRef.kclass, typeRef != null ? typeRef.ktype : null);
        this.nullable = nullable;
    }
}
