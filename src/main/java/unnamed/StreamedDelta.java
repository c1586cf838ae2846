/*
 * Immutable serializable chunk of a streamed message with nine optional fields: role, content,
 * tool calls, annotations, images, audio, reasoning content, reasoning text and reasoning details.
 * The mask constructor takes one presence bit per field and stores null for every field whose bit
 * is clear. childSerializers is ordered like the fields and holds lazy serializers only for the
 * four list fields. equals, hashCode and toString all cover the nine fields.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

@ConvertedWith
public final class StreamedDelta {

    public static final StreamedDeltaCompanion Companion =
            new StreamedDeltaCompanion();

    /**
     * Index i matches the field at position i; entries 2, 3, 4 and 8 are the list fields and the
     * rest are null.
     */
    public static final Lazy[] childSerializers;

    public final String role;

    public final String content;

    public final List toolCalls;

    public final List annotations;

    public final List images;

    public final AudioPart audio;

    public final String reasoningContent;

    public final String reasoning;

    public final List reasoningDetails;

    static {
        SerializerFactory msp = new SerializerFactory((byte) 25);
        // PUBLICATION lets several threads run a serializer factory at once, but only the first
        // result is kept and returned to all of them.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // The bytes 25, 26, 27 and 28 go to toolCalls, annotations, images and reasoningDetails
        // respectively.
        childSerializers = new Lazy[]{
                null, null, LazyFactory.lazy(
                mode, msp
        ), LazyFactory.lazy(
                mode,
                new SerializerFactory((byte) 26)
        ), LazyFactory.lazy(
                mode,
                new SerializerFactory((byte) 27)
        ), null, null, null, LazyFactory.lazy(
                mode,
                new SerializerFactory((byte) 28)
        )};
    }

    /**
     * Bit masks follow the parameter order: 1 role, 2 content, 4 toolCalls, 8 annotations, 0x10
     * images, 0x20 audio, 0x40 reasoningContent, 0x80 reasoning and 0x100 reasoningDetails. For
     * example, mask 0x3 keeps role and content and sets the other seven to null, whatever values
     * were passed. No bit is required, so mask 0 gives a delta with every field null.
     */
    public StreamedDelta(
            int mask,
            String role,
            String content,
            List toolCalls,
            List annotations,
            List images,
            AudioPart audio,
            String reasoningContent,
            String reasoning,
            List reasoningDetails
    ) {

        if ((mask & 1) == 0) {
            this.role = null;
        } else {
            this.role = role;
        }

        if ((mask & 2) == 0) {
            this.content = null;
        } else {
            this.content = content;
        }

        if ((mask & 4) == 0) {
            this.toolCalls = null;
        } else {
            this.toolCalls = toolCalls;
        }

        if ((mask & 8) == 0) {
            this.annotations = null;
        } else {
            this.annotations = annotations;
        }

        if ((mask & 0x10) == 0) {
            this.images = null;
        } else {
            this.images = images;
        }

        if ((mask & 0x20) == 0) {
            this.audio = null;
        } else {
            this.audio = audio;
        }

        if ((mask & 0x40) == 0) {
            this.reasoningContent = null;
        } else {
            this.reasoningContent = reasoningContent;
        }

        if ((mask & 0x80) == 0) {
            this.reasoning = null;
        } else {
            this.reasoning = reasoning;
        }

        if ((mask & 0x100) == 0) {
            this.reasoningDetails = null;
        } else {
            this.reasoningDetails = reasoningDetails;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamedDelta)) {
            return false;
        }
        StreamedDelta that =
                (StreamedDelta) other;
        boolean check;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an absent
        // field only matches another absent one; the first mismatch ends the comparison.
        check = Intrinsics.areEqual(role, that.role);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(content, that.content);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(toolCalls, that.toolCalls);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(annotations, that.annotations);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(images, that.images);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(audio, that.audio);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(reasoningContent, that.reasoningContent);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(reasoning, that.reasoning);
        if (!check) {
            return false;
        }

        check = Intrinsics.areEqual(reasoningDetails, that.reasoningDetails);
        if (!check) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and uses 0 for null, so equal
        // deltas hash equally. For example, with only role "a" set (hash 97), the result is 97
        // times 31 to the eighth power, wrapped to int.
        int result;
        String role = this.role;
        if (role == null) {
            result = 0;
        } else {
            result = role.hashCode();
        }
        int hash = result * 31;
        String content = this.content;
        if (content == null) {
            result = 0;
        } else {
            result = content.hashCode();
        }
        hash = (hash + result) * 31;
        List toolCalls = this.toolCalls;
        if (toolCalls == null) {
            result = 0;
        } else {
            result = toolCalls.hashCode();
        }
        hash = (hash + result) * 31;
        List annotations = this.annotations;
        if (annotations == null) {
            result = 0;
        } else {
            result = annotations.hashCode();
        }
        hash = (hash + result) * 31;
        List images = this.images;
        if (images == null) {
            result = 0;
        } else {
            result = images.hashCode();
        }
        hash = (hash + result) * 31;
        AudioPart audio = this.audio;
        if (audio == null) {
            result = 0;
        } else {
            result = audio.hashCode();
        }
        hash = (hash + result) * 31;
        String reasoningContent = this.reasoningContent;
        if (reasoningContent == null) {
            result = 0;
        } else {
            result = reasoningContent.hashCode();
        }
        hash = (hash + result) * 31;
        String reasoning = this.reasoning;
        if (reasoning == null) {
            result = 0;
        } else {
            result = reasoning.hashCode();
        }
        hash = (hash + result) * 31;
        List reasoningDetails = this.reasoningDetails;
        // The last field is added without the trailing multiply.
        result = 0;
        if (reasoningDetails != null) {
            result = reasoningDetails.hashCode();
        }
        return (hash + result);
    }

    @Override
    public final String toString() {
        // The last field is labelled reasoning_details, while the others use their camel-case
        // names.
        return "StreamedDelta(role=" + role + ", content=" + content + ", toolCalls=" + toolCalls + ", annotations=" + annotations + ", images=" + images + ", audio=" + audio + ", reasoningContent=" + reasoningContent + ", reasoning=" + reasoning + ", reasoning_details=" + reasoningDetails + ")";
    }
}
