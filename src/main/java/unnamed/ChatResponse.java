/*
 * Holds one chat response built from a seen bit mask, where one bit per property, in declaration
 * order, tells whether the input supplied it. Optional properties missing from seen become null,
 * while a missing required one throws a missing-field exception. equals, hashCode and toString all
 * cover the same eight properties.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class ChatResponse {
    public static final ChatResponseCompanion Companion = new ChatResponseCompanion();
    /**
     * Per-property serializers indexed like the properties. Only choices (5) and citations (7)
     * have lazy entries, created on first use in PUBLICATION mode, where concurrent first calls
     * may each compute a value but only one is kept.
     */
    public static final Lazy[] childSerializers;
    public final String responseId;
    public final String provider;
    public final String model;
    public final String objectType;
    public final long created;
    public final List<Choice> choices;
    public final TokenUsage usage;
    public final List citations;

    static {
        SerializerFactory choicesProvider = new SerializerFactory((byte) 12);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, null, null, null, null, LazyFactory.lazy(mode, choicesProvider), null, LazyFactory.lazy(mode, new SerializerFactory((byte) 13))};
    }

    /**
     * Bit i of seen marks property i as present: 0 responseId, 1 provider, 2 to 5 model through
     * choices, 6 usage, 7 citations.
     */
    public ChatResponse(int seen, String responseId, String provider, String model, String objectType, long created, List choices, TokenUsage usage, List citations) {
        // Bits 2..5 mark the required fields.
        if (60 != (seen & 0x3c)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 60, ChatResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Optional properties not in seen are set to null, not to a default.
        if ((seen & 1) == 0) {
            this.responseId = null;
        } else {
            this.responseId = responseId;
        }
        if ((seen & 2) == 0) {
            this.provider = null;
        } else {
            this.provider = provider;
        }
        this.model = model;
        this.objectType = objectType;
        this.created = created;
        this.choices = choices;
        if ((seen & 0x40) == 0) {
            this.usage = null;
        } else {
            this.usage = usage;
        }
        if ((seen & 0x80) == 0) {
            this.citations = null;
            return;
        }
        this.citations = citations;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares all eight properties; nullable ones count as equal when both are null.
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatResponse)) {
            return false;
        } else {
            ChatResponse response = (ChatResponse) other;
            if (!Intrinsics.areEqual(this.responseId, response.responseId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.provider, response.provider)) {
                return false;
            } else if (!Intrinsics.areEqual(this.model, response.model)) {
                return false;
            } else if (!Intrinsics.areEqual(this.objectType, response.objectType)) {
                return false;
            } else if (this.created != response.created) {
                return false;
            } else if (!Intrinsics.areEqual(this.choices, response.choices)) {
                return false;
            } else if (!Intrinsics.areEqual(this.usage, response.usage)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.citations, response.citations);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the properties in declaration order with multiplier 31, each null property adding
        // 0, so objects equal by equals get equal hashes.
        String responseId = this.responseId;
        int citationsHash = 0;
        int result;
        if (responseId == null) {
            result = 0;
        } else {
            result = responseId.hashCode();
        }

        result *= 31;
        String provider = this.provider;
        int providerHash;
        if (provider == null) {
            providerHash = 0;
        } else {
            providerHash = provider.hashCode();
        }

        int modelHash = HashHelper.combine(this.model, (result + providerHash) * 31, 31);
        int objectHash = HashHelper.combine(this.objectType, modelHash, 31);
        objectHash = (objectHash + Long.hashCode(this.created)) * 31;
        int choicesHash = this.choices.hashCode();
        TokenUsage usage = this.usage;
        int usageHash;
        if (usage == null) {
            usageHash = 0;
        } else {
            usageHash = usage.hashCode();
        }

        choicesHash = (objectHash + choicesHash) * 31;
        List citations = this.citations;
        if (citations != null) {
            citationsHash = citations.hashCode();
        }

        return (choicesHash + usageHash) * 31 + citationsHash;
    }

    @Override
    public final String toString() {
        // Prints responseId under the label id and objectType under the label object.
        StringBuilder builder = FileUtils.startBuilderOf("ChatResponse(id=" + this.responseId, ", provider=" + this.provider, ", model=");
        builder.append(this.model);
        builder.append(", object=");
        builder.append(this.objectType);
        builder.append(", created=");
        builder.append(this.created);
        builder.append(", choices=");
        builder.append(this.choices);
        builder.append(", usage=");
        builder.append(this.usage);
        builder.append(", citations=");
        builder.append(this.citations);
        builder.append(")");
        return builder.toString();
    }
}
