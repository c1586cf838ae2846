/*
 * Holds every parameter of one chat request as an immutable value with 27 fields, of which only
 * model and messages are required. The mask constructor takes an int saying which fields were
 * present. Absent fields fall back to null or false, and a missing model or messages is reported
 * through the descriptor of ChatRequest$$serializer. The convenience constructor works the other
 * way round: a set bit in defaults forces that field to its default. childSerializers keeps one
 * serializer slot per field, indexed like the mask bits, and equals, hashCode and toString all
 * walk the fields in declaration order.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@SerializableType
public final class ChatRequest {
    public static final ChatRequestCompanion Companion = new ChatRequestCompanion();
    /**
     * One slot per field in declaration order, 27 in all, matching mask bits 0 to 26. Only the
     * List and Map fields, at indices 1, 3, 7, 9, 18, 19 and 24, get a serializer; the rest stay
     * null. Each is wrapped in a PUBLICATION-mode Lazy, so the first access builds it and
     * concurrent first accesses may each build one. A single value is kept for all later reads.
     */
    public static final Lazy[] childSerializers = {null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 5)), null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 6)), null, null, null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 7)), null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 8)), null, null, null, null, null, null, null, null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 9)), LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 10)), null, null, null, null, LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 11)), null, null};

    /**
     * Required, bit 0 of the mask; the convenience constructor null-checks it, so it is never null
     * when built that way.
     */
    public final String model;

    /**
     * Required, bit 1 of the mask; also null-checked by the convenience constructor.
     */
    public final List messages;

    /**
     * Bit 2; the convenience constructor has no parameter for it and always leaves it null, and
     * hashCode reads only its enabled flag.
     */
    public final UsageOptions usage;

    /**
     * Bit 3; always null when built through the convenience constructor.
     */
    public final List models;

    public final ReasoningOptions reasoning;

    /**
     * A primitive, so an absent value (bit 5 clear) becomes false rather than null, and equals
     * compares it with !=.
     */
    public final boolean stream;

    /**
     * Bit 6; the convenience constructor copies it as given and never checks bit 0x40 of defaults.
     */
    public final Integer maxTokens;

    public final List transforms;

    /**
     * Bit 8; only the mask constructor can set it.
     */
    public final String user;

    public final List tools;
    /**
     * Bit 10; the convenience constructor defaults it when bit 0x400 is set.
     */
    public final String toolChoice;
    /**
     * Bit 11; like user, only the mask constructor can set it.
     */
    public final SearchParameters searchParameters;

    /**
     * Bit 12; like maxTokens, copied as given by the convenience constructor with no defaults
     * check.
     */
    public final Double temperature;

    public final Double topP;

    public final Integer topK;
    public final Double minP;
    public final Double repetitionPenalty;
    public final Double presencePenalty;

    public final List modalities;
    /**
     * Bit 19; its map serializer sits at childSerializers index 19.
     */
    public final Map chatTemplateKwargs;
    public final String reasoningEffort;
    /**
     * Bits 21 to 23 (logprobs, think, imageConfig) can only be set through the mask constructor.
     */
    public final Boolean logprobs;
    public final Boolean think;
    public final ImageConfig imageConfig;

    /**
     * Bit 24; its list serializer sits at childSerializers index 24.
     */
    public final List plugins;
    public final Boolean enableThinking;
    public final WebSearchOptions webSearchOptions;

    /**
     * Each mask bit 1 << i says field i was present; for an absent field the matching argument is
     * ignored and null or false is stored. For example, mask 0x23 (bits 0, 1 and 5) keeps model,
     * messages and stream and nulls every other field, even if non-null arguments were passed.
     */
    public ChatRequest(int mask, String model, List messages, UsageOptions usage, List models, ReasoningOptions reasoning, boolean stream, Integer maxTokens, List transforms, String user, List tools, String toolChoice, SearchParameters searchParameters, Double temperature, Double topP, Integer topK, Double minP, Double repetitionPenalty, Double presencePenalty, List modalities, Map chatTemplateKwargs, String reasoningEffort, Boolean logprobs, Boolean think, ImageConfig imageConfig, List plugins, Boolean enableThinking, WebSearchOptions webSearchOptions) {
        // Bits 0 and 1 must both be set. Mask 0x21, for instance, lacks messages, so the
        // missing-field exception is raised with 3 as the required pattern and the descriptor for
        // reporting the absent fields.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, ChatRequest$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // model and messages are stored as given; this constructor does no null check on them.
        this.model = model;
        this.messages = messages;
        if ((mask & 4) == 0) {
            this.usage = null;
        } else {
            this.usage = usage;
        }
        if ((mask & 8) == 0) {
            this.models = null;
        } else {
            this.models = models;
        }
        if ((mask & 16) == 0) {
            this.reasoning = null;
        } else {
            this.reasoning = reasoning;
        }
        if ((mask & 32) == 0) {
            // A cleared bit gives false, not null, because the field is a primitive boolean.
            this.stream = false;
        } else {
            this.stream = stream;
        }
        if ((mask & 64) == 0) {
            this.maxTokens = null;
        } else {
            this.maxTokens = maxTokens;
        }
        if ((mask & 128) == 0) {
            this.transforms = null;
        } else {
            this.transforms = transforms;
        }
        if ((mask & 256) == 0) {
            this.user = null;
        } else {
            this.user = user;
        }
        if ((mask & 512) == 0) {
            this.tools = null;
        } else {
            this.tools = tools;
        }
        if ((mask & 1024) == 0) {
            this.toolChoice = null;
        } else {
            this.toolChoice = toolChoice;
        }
        if ((mask & 2048) == 0) {
            this.searchParameters = null;
        } else {
            this.searchParameters = searchParameters;
        }
        if ((mask & 4096) == 0) {
            this.temperature = null;
        } else {
            this.temperature = temperature;
        }
        if ((mask & 8192) == 0) {
            this.topP = null;
        } else {
            this.topP = topP;
        }
        if ((mask & 16384) == 0) {
            this.topK = null;
        } else {
            this.topK = topK;
        }
        if ((32768 & mask) == 0) {
            this.minP = null;
        } else {
            this.minP = minP;
        }
        if ((65536 & mask) == 0) {
            this.repetitionPenalty = null;
        } else {
            this.repetitionPenalty = repetitionPenalty;
        }
        if ((131072 & mask) == 0) {
            this.presencePenalty = null;
        } else {
            this.presencePenalty = presencePenalty;
        }
        if ((262144 & mask) == 0) {
            this.modalities = null;
        } else {
            this.modalities = modalities;
        }
        if ((524288 & mask) == 0) {
            this.chatTemplateKwargs = null;
        } else {
            this.chatTemplateKwargs = chatTemplateKwargs;
        }
        if ((1048576 & mask) == 0) {
            this.reasoningEffort = null;
        } else {
            this.reasoningEffort = reasoningEffort;
        }
        if ((2097152 & mask) == 0) {
            this.logprobs = null;
        } else {
            this.logprobs = logprobs;
        }
        if ((4194304 & mask) == 0) {
            this.think = null;
        } else {
            this.think = think;
        }
        if ((8388608 & mask) == 0) {
            this.imageConfig = null;
        } else {
            this.imageConfig = imageConfig;
        }
        if ((16777216 & mask) == 0) {
            this.plugins = null;
        } else {
            this.plugins = plugins;
        }
        if ((33554432 & mask) == 0) {
            this.enableThinking = null;
        } else {
            this.enableThinking = enableThinking;
        }
        // Bit 26 (67108864) is the highest one tested, so all 27 fields fit in a single int mask.
        if ((mask & 67108864) == 0) {
            this.webSearchOptions = null;
        } else {
            this.webSearchOptions = webSearchOptions;
        }
    }

    // Bits set in defaults select the default value (null or false) for the matching field.
    public ChatRequest(String model, List messages, ReasoningOptions reasoning, boolean stream, Integer maxTokens, List transforms, List tools, String toolChoice, Double temperature, Double topP, Integer topK, Double minP, Double repetitionPenalty, Double presencePenalty, List modalities, Map chatTemplateKwargs, String reasoningEffort, List plugins, Boolean enableThinking, WebSearchOptions webSearchOptions, int defaults) {
        // getClass() on a null reference throws NullPointerException, so a null model or messages
        // is rejected before any field is assigned.
        model.getClass();
        messages.getClass();
        this.model = model;
        this.messages = messages;
        // The fields with no parameter here (usage, models, user, searchParameters, logprobs,
        // think, imageConfig) are always null.
        this.usage = null;
        this.models = null;
        // Each defaults bit sits at the field's position in the mask layout, so 0x10 is bit 4,
        // reasoning.
        this.reasoning = (defaults & 0x10) != 0 ? null : reasoning;
        // With defaults 0x20, stream becomes false even when true is passed.
        this.stream = (defaults & 0x20) != 0 ? false : stream;
        // maxTokens and temperature have no defaults check, so bits 0x40 and 0x1000 have no effect
        // on them.
        this.maxTokens = maxTokens;
        this.transforms = (defaults & 0x80) != 0 ? null : transforms;
        this.user = null;
        this.tools = (defaults & 0x200) != 0 ? null : tools;
        this.toolChoice = (defaults & 0x400) != 0 ? null : toolChoice;
        this.searchParameters = null;
        this.temperature = temperature;
        this.topP = (defaults & 0x2000) != 0 ? null : topP;
        this.topK = (defaults & 0x4000) != 0 ? null : topK;
        this.minP = (0x8000 & defaults) != 0 ? null : minP;
        this.repetitionPenalty = (0x10000 & defaults) != 0 ? null : repetitionPenalty;
        this.presencePenalty = (0x20000 & defaults) != 0 ? null : presencePenalty;
        this.modalities = (0x40000 & defaults) != 0 ? null : modalities;
        this.chatTemplateKwargs = (0x80000 & defaults) != 0 ? null : chatTemplateKwargs;
        this.reasoningEffort = (0x100000 & defaults) != 0 ? null : reasoningEffort;
        this.logprobs = null;
        this.think = null;
        this.imageConfig = null;
        this.plugins = (defaults & 0x1000000) != 0 ? null : plugins;
        this.enableThinking = (defaults & 0x2000000) != 0 ? null : enableThinking;
        this.webSearchOptions = (defaults & 0x4000000) != 0 ? null : webSearchOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise every field must match, with null equal
        // only to null.
        if (this != obj) {
            if (!(obj instanceof ChatRequest)) {
                return false;
            }
            ChatRequest chatRequest = (ChatRequest) obj;
            // The Double fields are cast to Object so the Object overload of areEqual is used,
            // which compares through Double.equals. As a result two NaN values count as equal,
            // while 0.0 and -0.0 differ.
            if (!Intrinsics.areEqual(this.model, chatRequest.model) || !Intrinsics.areEqual(this.messages, chatRequest.messages) || !Intrinsics.areEqual(this.usage, chatRequest.usage) || !Intrinsics.areEqual(this.models, chatRequest.models) || !Intrinsics.areEqual(this.reasoning, chatRequest.reasoning) || this.stream != chatRequest.stream || !Intrinsics.areEqual(this.maxTokens, chatRequest.maxTokens) || !Intrinsics.areEqual(this.transforms, chatRequest.transforms) || !Intrinsics.areEqual(this.user, chatRequest.user) || !Intrinsics.areEqual(this.tools, chatRequest.tools) || !Intrinsics.areEqual(this.toolChoice, chatRequest.toolChoice) || !Intrinsics.areEqual(this.searchParameters, chatRequest.searchParameters) || !Intrinsics.areEqual((Object) this.temperature, chatRequest.temperature) || !Intrinsics.areEqual((Object) this.topP, chatRequest.topP) || !Intrinsics.areEqual(this.topK, chatRequest.topK) || !Intrinsics.areEqual((Object) this.minP, chatRequest.minP) || !Intrinsics.areEqual((Object) this.repetitionPenalty, chatRequest.repetitionPenalty) || !Intrinsics.areEqual((Object) this.presencePenalty, chatRequest.presencePenalty) || !Intrinsics.areEqual(this.modalities, chatRequest.modalities) || !Intrinsics.areEqual(this.chatTemplateKwargs, chatRequest.chatTemplateKwargs) || !Intrinsics.areEqual(this.reasoningEffort, chatRequest.reasoningEffort) || !Intrinsics.areEqual(this.logprobs, chatRequest.logprobs) || !Intrinsics.areEqual(this.think, chatRequest.think) || !Intrinsics.areEqual(this.imageConfig, chatRequest.imageConfig) || !Intrinsics.areEqual(this.plugins, chatRequest.plugins) || !Intrinsics.areEqual(this.enableThinking, chatRequest.enableThinking) || !Intrinsics.areEqual(this.webSearchOptions, chatRequest.webSearchOptions)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = (h + fieldHash) * 31, with 0 for a null
        // field. model and messages are dereferenced without a null check, so both must be
        // non-null.
        int modelHash = this.model.hashCode() * 31;
        int messagesHash = (this.messages.hashCode() + modelHash) * 31;
        UsageOptions usage = this.usage;
        // usage contributes only Boolean.hashCode of its enabled flag, which is 1231 for true and
        // 1237 for false.
        int usageHash = (messagesHash + (usage == null ? 0 : Boolean.hashCode(usage.enabled))) * 31;
        List models = this.models;
        int modelsHash = (usageHash + (models == null ? 0 : models.hashCode())) * 31;
        ReasoningOptions reasoning = this.reasoning;
        // The stream flag is folded in by HashCodes.mixBoolean, which receives the running total
        // after reasoning.
        int streamHash = HashCodes.mixBoolean((modelsHash + (reasoning == null ? 0 : reasoning.hashCode())) * 31, 31, this.stream);
        Integer maxTokens = this.maxTokens;
        int maxTokensHash = (streamHash + (maxTokens == null ? 0 : maxTokens.hashCode())) * 31;
        List transforms = this.transforms;
        int transformsHash = (maxTokensHash + (transforms == null ? 0 : transforms.hashCode())) * 31;
        String user = this.user;
        int userHash = (transformsHash + (user == null ? 0 : user.hashCode())) * 31;
        List tools = this.tools;
        int toolsHash = (userHash + (tools == null ? 0 : tools.hashCode())) * 31;
        String toolChoice = this.toolChoice;
        int toolChoiceHash = (toolsHash + (toolChoice == null ? 0 : toolChoice.hashCode())) * 31;
        SearchParameters searchParameters = this.searchParameters;
        int searchParametersHash = (toolChoiceHash + (searchParameters == null ? 0 : searchParameters.hashCode())) * 31;
        Double temperature = this.temperature;
        int temperatureHash = (searchParametersHash + (temperature == null ? 0 : temperature.hashCode())) * 31;
        Double topP = this.topP;
        int topPHash = (temperatureHash + (topP == null ? 0 : topP.hashCode())) * 31;
        Integer topK = this.topK;
        int topKHash = (topPHash + (topK == null ? 0 : topK.hashCode())) * 31;
        Double minP = this.minP;
        int minPHash = (topKHash + (minP == null ? 0 : minP.hashCode())) * 31;
        Double repetitionPenalty = this.repetitionPenalty;
        int repetitionPenaltyHash = (minPHash + (repetitionPenalty == null ? 0 : repetitionPenalty.hashCode())) * 31;
        Double presencePenalty = this.presencePenalty;
        int presencePenaltyHash = (repetitionPenaltyHash + (presencePenalty == null ? 0 : presencePenalty.hashCode())) * 31;
        List modalities = this.modalities;
        int modalitiesHash = (presencePenaltyHash + (modalities == null ? 0 : modalities.hashCode())) * 31;
        Map chatTemplateKwargs = this.chatTemplateKwargs;
        int kwargsHash = (modalitiesHash + (chatTemplateKwargs == null ? 0 : chatTemplateKwargs.hashCode())) * 31;
        String reasoningEffort = this.reasoningEffort;
        int reasoningEffortHash = (kwargsHash + (reasoningEffort == null ? 0 : reasoningEffort.hashCode())) * 31;
        Boolean logprobs = this.logprobs;
        int logprobsHash = (reasoningEffortHash + (logprobs == null ? 0 : logprobs.hashCode())) * 31;
        Boolean think = this.think;
        int thinkHash = (logprobsHash + (think == null ? 0 : think.hashCode())) * 31;
        ImageConfig imageConfig = this.imageConfig;
        // imageConfig, and webSearchOptions below, contribute the hash of their value field rather
        // than their own hashCode.
        int imageConfigHash = (thinkHash + (imageConfig == null ? 0 : imageConfig.value.hashCode())) * 31;
        List plugins = this.plugins;
        int pluginsHash = (imageConfigHash + (plugins == null ? 0 : plugins.hashCode())) * 31;
        Boolean enableThinking = this.enableThinking;
        int enableThinkingHash = (pluginsHash + (enableThinking == null ? 0 : enableThinking.hashCode())) * 31;
        WebSearchOptions webSearchOptions = this.webSearchOptions;
        // The final term is added without a trailing multiply by 31.
        return enableThinkingHash + (webSearchOptions != null ? webSearchOptions.value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order as name=value pairs, and an absent field prints as
        // null.
        StringBuilder sb = new StringBuilder("ChatRequest(model=");
        sb.append(this.model);
        sb.append(", messages=");
        sb.append(this.messages);
        sb.append(", usage=");
        sb.append(this.usage);
        sb.append(", models=");
        sb.append(this.models);
        sb.append(", reasoning=");
        sb.append(this.reasoning);
        sb.append(", stream=");
        sb.append(this.stream);
        // This label is max_tokens, while every other label matches its field name.
        sb.append(", max_tokens=");
        sb.append(this.maxTokens);
        sb.append(", transforms=");
        sb.append(this.transforms);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", tools=");
        sb.append(this.tools);
        sb.append(", toolChoice=");
        sb.append(this.toolChoice);
        sb.append(", searchParameters=");
        sb.append(this.searchParameters);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", topP=");
        sb.append(this.topP);
        sb.append(", topK=");
        sb.append(this.topK);
        sb.append(", minP=");
        sb.append(this.minP);
        sb.append(", repetitionPenalty=");
        sb.append(this.repetitionPenalty);
        sb.append(", presencePenalty=");
        sb.append(this.presencePenalty);
        sb.append(", modalities=");
        sb.append(this.modalities);
        sb.append(", chatTemplateKwargs=");
        sb.append(this.chatTemplateKwargs);
        sb.append(", reasoningEffort=");
        sb.append(this.reasoningEffort);
        sb.append(", logprobs=");
        sb.append(this.logprobs);
        sb.append(", think=");
        sb.append(this.think);
        sb.append(", imageConfig=");
        sb.append(this.imageConfig);
        sb.append(", plugins=");
        sb.append(this.plugins);
        sb.append(", enableThinking=");
        sb.append(this.enableThinking);
        sb.append(", webSearchOptions=");
        sb.append(this.webSearchOptions);
        sb.append(")");
        return sb.toString();
    }
}
