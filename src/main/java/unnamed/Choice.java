/*
 * Deserialized form of one choice in a chat completion response, built by a serialization-plugin
 * constructor that takes a bitmask of the fields that were present. Equality, hashing and toString
 * cover all six fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class Choice {

    public static final ChoiceCompanion Companion = new ChoiceCompanion();

    public final LogProbs logprobs;

    public final String finishReason;

    public final String nativeFinishReason;
    public final int index;

    public final ChatMessageData message;

    public final ApiError error;

    /**
     * Bits 0 to 2 flag logprobs, finishReason and nativeFinishReason, bits 3 and 4 flag index and
     * message, and bit 5 flags error; an optional field whose bit is clear becomes null whatever
     * argument was passed. For example, i = 26 (11010) keeps finishReason and nulls the other
     * three optional fields.
     */
    public Choice(int i, LogProbs logProbs, String str, String str2, int i2, ChatMessageData chatMessageData, ApiError apiError) {
        // Mask 24 covers bits 3 and 4, so an input missing index or message throws, naming the
        // fields through the serializer's descriptor.
        if (24 != (i & 24)) {
            PluginExceptionsKt.throwMissingFieldException(i, 24, ChoiceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.logprobs = null;
        } else {
            this.logprobs = logProbs;
        }
        if ((i & 2) == 0) {
            this.finishReason = null;
        } else {
            this.finishReason = str;
        }
        if ((i & 4) == 0) {
            this.nativeFinishReason = null;
        } else {
            this.nativeFinishReason = str2;
        }
        // Assigned without a bit test, since the check above made both present.
        this.index = i2;
        this.message = chatMessageData;
        if ((i & 32) == 0) {
            this.error = null;
        } else {
            this.error = apiError;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Choice)) {
            return false;
        }
        Choice choice = (Choice) obj;
        if (!Intrinsics.areEqual(this.logprobs, choice.logprobs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.finishReason, choice.finishReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nativeFinishReason, choice.nativeFinishReason)) {
            return false;
        }
        if (this.index != choice.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, choice.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, choice.error);
    }

    @Override
    public int hashCode() {
        LogProbs logProbs = this.logprobs;
        // Each field is added in declaration order and the running total is multiplied by 31
        // before the next one; a null optional field adds 0.
        int hashCode = (logProbs == null ? 0 : logProbs.hashCode()) * 31;
        String str = this.finishReason;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.nativeFinishReason;
        int hashCode3 = (this.message.hashCode() + ((Integer.hashCode(this.index) + ((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31)) * 31)) * 31;
        ApiError apiError = this.error;
        return hashCode3 + (apiError != null ? apiError.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Choice(logprobs=" + this.logprobs + ", finish_reason=" + this.finishReason + ", native_finish_reason=" + this.nativeFinishReason + ", index=" + this.index + ", message=" + this.message + ", error=" + this.error + ')';
    }
}
