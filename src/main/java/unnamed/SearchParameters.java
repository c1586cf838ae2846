/*
 * Holds web-search options decoded by kotlinx.serialization: a required mode and list of sources,
 * plus an optional citation flag and result limit. Decoding calls the constructor with a bitmask
 * of which fields were present, and absent optional fields become null. Equality, hashing and
 * toString cover all four fields.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class SearchParameters {
    public static final SearchParametersCompanion Companion = new SearchParametersCompanion();
    /**
     * One entry per serialized field, indexed like the mask bits. Only the sources list needs a
     * child serializer, and it is built lazily on first use.
     */
    public static final Lazy[] childSerializers = {null, LazyHelpers.lazy(LazyThreadSafetyMode.PUBLICATION, new ChildSerializerProvider((byte) 23)), null, null};
    public final String mode;
    public final Integer maxSearchResults;
    public final Boolean returnCitations;
    public final List sources;

    /**
     * Example: mask 7 (binary 0111) sets mode, sources and returnCitations and leaves
     * maxSearchResults null. Mask 5 lacks bit 1, so construction fails with a missing-field
     * exception.
     */
    public SearchParameters(int i, String str, List list, Boolean bool, Integer num) {
        // Bits 0 and 1 mark the required fields mode and sources as present
        if ((i & 3) == 3) {
            this.mode = str;
            this.sources = list;
            // Bit 2 marks returnCitations as present and bit 3 marks maxSearchResults; a clear bit
            // stores null even when a non-null argument was passed in.
            if ((i & 4) == 0) {
                this.returnCitations = null;
            } else {
                this.returnCitations = bool;
            }
            if ((i & 8) == 0) {
                this.maxSearchResults = null;
                return;
            } else {
                this.maxSearchResults = num;
                return;
            }
        }
        PluginExceptionsKt.throwMissingFieldException(i, 3, SearchParametersSerializer.INSTANCE.getDescriptor());
        // Never reached, because the helper always throws; the throw only lets the compiler see
        // that the constructor ends here.
        throw null;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SearchParameters) && Intrinsics.areEqual(this.mode, ((SearchParameters) obj).mode) && Intrinsics.areEqual(this.sources, ((SearchParameters) obj).sources) && Intrinsics.areEqual(this.returnCitations, ((SearchParameters) obj).returnCitations) && Intrinsics.areEqual(this.maxSearchResults, ((SearchParameters) obj).maxSearchResults);
        }
        return true;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination in field order, where a null optional field
        // contributes 0.
        int iHashCode = ((this.mode.hashCode() * 31) + this.sources.hashCode()) * 31;
        Boolean bool = this.returnCitations;
        int iHashCode2 = (iHashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Integer num = this.maxSearchResults;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "SearchParameters(mode=" + this.mode + ", sources=" + this.sources + ", returnCitations=" + this.returnCitations + ", maxSearchResults=" + this.maxSearchResults + ")";
    }
}
