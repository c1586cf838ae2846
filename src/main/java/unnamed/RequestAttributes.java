/*
 * Wraps one Ktor Attributes map made in its concurrent mode (the true argument) and forwards both
 * calls to it unchanged. computeIfAbsent lets several callers share one value per key that is made
 * only when first needed, while put overwrites whatever the key held.
 */
package unnamed;

import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

/** A request's attributes, kept in Ktor's Attributes. */
public final class RequestAttributes {
    public final Attributes attributes = AttributesJvmKt.Attributes(true);

    /** The value under the key, made by create and kept when there is none yet. */
    public final Object computeIfAbsent(io.ktor.util.AttributeKey key, kotlin.jvm.functions.Function0 create) {
        return attributes.computeIfAbsent(key, create);
    }

    /** Keeps the value under the key. */
    public final void put(io.ktor.util.AttributeKey key, Object value) {
        attributes.put(key, value);
    }
}
