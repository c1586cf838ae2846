package unnamed;

import kotlin.reflect.KType;

/** A full Kotlin type (KType) under the renamed build's name. */
public final class TypeRef {
    public final KType ktype;

    public TypeRef(KType ktype) {
        this.ktype = ktype;
    }
}
