/*
 * Builds its AttributeKey once, at construction, from the name and the type info carried by the
 * AttributeType.
 */
package unnamed;

import io.ktor.util.AttributeKey;

/** Ktor's AttributeKey made from a name and the attribute's type. */
public final class TypedKey {
    public final AttributeKey key;

    public TypedKey(String name, AttributeType type) {
        this.key = new AttributeKey(name, type.info);
    }
}
