/*
 * Serializable model carrying one search-source type string, compared and hashed by that string
 * alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@SerializableModel
public final class SearchSource {

    public static final SearchSourceCompanion Companion = new SearchSourceCompanion();

    public final String type;

    /** Deserialization constructor; bit 0 of the mask marks the type field as present. */
    public SearchSource(int mask, String str) {
        // With mask 1 or 3 the type is stored; with 0 or 2 a missing-field exception is thrown,
        // built from the mask, the required bit pattern 1 and the serializer's descriptor.
        if (1 == (mask & 1)) {
            this.type = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, SearchSourceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchSource)) {
                return false;
            }
            String otherType = ((SearchSource) obj).type;
            // Equality rests on type alone, which matches hashCode.
            if (!Intrinsics.areEqual(type, otherType)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return type.hashCode();
    }

    public final String toString() {
        return FileUtils.concat("SearchSource(type=", type, ")");
    }
}
