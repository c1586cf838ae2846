/*
 * Serializable holder for a count of cached prompt tokens, with value equality and a readable
 * toString.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class PromptTokensDetails {
    public static final PromptTokensDetailsCompanion Companion = new PromptTokensDetailsCompanion();
    public final int cachedTokens;

    /**
     * seen is a bit mask of fields present in the input; bit 0 stands for cachedTokens, so a mask
     * without it, such as 0 or 2, throws a missing-field exception instead of building the object.
     */
    public PromptTokensDetails(int seen, int cachedTokens) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PromptTokensDetailsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.cachedTokens = cachedTokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromptTokensDetails)) {
            return false;
        }
        return this.cachedTokens == ((PromptTokensDetails) other).cachedTokens;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.cachedTokens);
    }

    @Override
    public String toString() {
        return FileUtils.wrap(this.cachedTokens, "PromptTokensDetails(cached_tokens=", ")");
    }
}
