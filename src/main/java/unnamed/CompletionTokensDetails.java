/*
 * Holds the reasoning token count as a kotlinx.serialization data class, with equals, hashCode and
 * toString based on that one value. The mask constructor requires the field to be present, so a
 * missing reasoning_tokens cannot produce an object.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class CompletionTokensDetails {
    public static final CompletionTokensDetailsCompanion Companion =
            new CompletionTokensDetailsCompanion();

    public final int reasoningTokens;

    public CompletionTokensDetails(int mask, int reasoningTokens) {
        // bit 0 of the mask marks reasoning_tokens as present
        if (1 == (mask & 1)) {
            this.reasoningTokens = reasoningTokens;
        } else {
            // Mask 1 stores the value, while mask 0 reaches here and reports the missing field
            // against the serializer's descriptor; the throw null after it marks this branch as
            // never completing normally.
            PluginExceptionsKt.throwMissingFieldException(
                    mask,
                    1,
                    CompletionTokensDetailsSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletionTokensDetails)) {
            return false;
        }
        CompletionTokensDetails that =
                (CompletionTokensDetails) obj;
        return this.reasoningTokens == that.reasoningTokens;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(
                this.reasoningTokens
        );
    }

    @Override
    public final String toString() {
        return FileUtils.wrap(
                this.reasoningTokens,
                "CompletionTokensDetails(reasoning_tokens=",
                ")"
        );
    }
}
