/*
 * Supplies, on demand, a child serializer chosen by a byte kind; only kind 23 is known, and it
 * wraps a list serializer of search sources.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Builds a model's child serializer, picked by kind: 23 the search sources' list. */
public final class ChildSerializerProvider implements Function0 {
    public final byte kind;

    public ChildSerializerProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each invoke builds a fresh serializer; any kind other than 23 throws
        // IllegalStateException naming the kind.
        switch (kind) {
            case 23:
                return new DelegatingSerializer(BuiltinSerializersKt.ListSerializer(SearchSource.Companion.serializer()));
            default:
                throw new IllegalStateException("No child serializer of kind " + kind);
        }
    }
}
