/*
 * Immutable wrapper holding one KType, set at construction.
 */
package unnamed;

import kotlin.reflect.KType;

/** A full Kotlin type (KType). */
public final class TypeRef {
    public final KType ktype;

    public TypeRef(KType ktype) {
        this.ktype = ktype;
    }
}
