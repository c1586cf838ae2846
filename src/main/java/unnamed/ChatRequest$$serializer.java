/*
 * Converts the chat request to and from its API form with kotlinx serialization, field by field in
 * one fixed order. NAMES, childSerializers, valuesOf and the constructor call in deserialize all
 * use the same index for a field, so adding or moving a field must change all four together.
 * Serializing leaves out unset fields. Deserializing records which fields appeared in a bit mask
 * that goes into the request's constructor.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** The chat request's serializer: its 27 fields under the API's names; model and messages are required. */
public final class ChatRequest$$serializer implements GeneratedSerializer {
    private static final String[] NAMES = {"model", "messages", "usage", "models", "reasoning", "stream", "max_tokens", "transforms", "user", "tools", "tool_choice", "search_parameters", "temperature", "top_p", "top_k", "min_p", "repetition_penalty", "presence_penalty", "modalities", "chat_template_kwargs", "reasoning_effort", "logprobs", "think", "image_config", "plugins", "enable_thinking", "web_search_options"};
    public static final ChatRequest$$serializer INSTANCE = new ChatRequest$$serializer();
    private final PluginGeneratedSerialDescriptor descriptor;

    private ChatRequest$$serializer() {
        descriptor = new PluginGeneratedSerialDescriptor("ChatRequest", this, NAMES.length);
        for (int i = 0; i < NAMES.length; i++) {
            // Only model (index 0) and messages (index 1) are marked required; every later element
            // is optional.
            descriptor.addElement(NAMES[i], i >= 2);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Takes the serializer that ChatRequest.childSerializers holds at this index. These cover the
     * list and map fields at indices 1, 3, 7, 9, 18, 19 and 24.
     */
    private static KSerializer lazy(int index) {
        return (KSerializer) ChatRequest.childSerializers[index].getValue();
    }

    private static KSerializer nullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer string = StringSerializer.INSTANCE;
        KSerializer number = nullable(DoubleSerializer.INSTANCE);
        KSerializer flag = nullable(BooleanSerializer.INSTANCE);
        // Only model and stream are non-null. The shared number serializer covers temperature,
        // top_p, min_p and both penalties, and flag covers logprobs, think and enable_thinking.
        return new KSerializer[]{string, lazy(1), nullable(UsageOptions.Companion.serializer()), nullable(lazy(3)), nullable(ReasoningOptions.Companion.serializer()), BooleanSerializer.INSTANCE, nullable(IntSerializer.INSTANCE), nullable(lazy(7)), nullable(string), nullable(lazy(9)), nullable(string), nullable(SearchParameters.Companion.serializer()), number, number, nullable(IntSerializer.INSTANCE), number, number, number, nullable(lazy(18)), nullable(lazy(19)), nullable(string), flag, flag, nullable(ImageConfig.Companion.serializer()), nullable(lazy(24)), flag, nullable(WebSearchOptions.Companion.serializer())};
    }

    private static Object[] valuesOf(ChatRequest r) {
        return new Object[]{r.model, r.messages, r.usage, r.models, r.reasoning, r.stream, r.maxTokens, r.transforms, r.user, r.tools, r.toolChoice, r.searchParameters, r.temperature, r.topP, r.topK, r.minP, r.repetitionPenalty, r.presencePenalty, r.modalities, r.chatTemplateKwargs, r.reasoningEffort, r.logprobs, r.think, r.imageConfig, r.plugins, r.enableThinking, r.webSearchOptions};
    }

    /** Writes model and messages, stream when true, and every other field that is set. */
    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, Object value) {
        Object[] values = valuesOf((ChatRequest) value);
        KSerializer[] children = childSerializers();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        for (int i = 0; i < values.length; i++) {
            // stream (index 5) is a plain boolean, so false counts as unset; for every other
            // field, null does. Example: a request with stream false and only temperature set
            // writes model, messages and temperature.
            boolean absent = i == 5 ? !((Boolean) values[i]) : values[i] == null;
            // If the encoder encodes defaults, unset fields are written too, including nulls and
            // stream false.
            if (i < 2 || !absent || output.shouldEncodeElementDefault(descriptor, i)) {
                output.encodeSerializableElement(descriptor, i, children[i], values[i]);
            }
        }
        output.endStructure(descriptor);
    }

    /** Reads the fields present, marking each in the mask the request's constructor takes. */
    @Override
    @SuppressWarnings("unchecked")
    public Object deserialize(Decoder decoder) {
        Object[] values = new Object[NAMES.length];
        KSerializer[] children = childSerializers();
        int mask = 0;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Fields are read in whatever order the input has them. A repeated key is decoded again
        // with the earlier value passed as the previous one, and its bit stays set.
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            if (index < 0 || index >= NAMES.length) {
                SerializationErrors.throwUnknownField(index);
            }
            values[index] = input.decodeSerializableElement(descriptor, index, children[index], values[index]);
            // The 27 fields use bits 0 to 26, so the mask fits in an int. Example: a body with
            // only model and messages gives 0b11, which is 3.
            mask |= 1 << index;
        }
        input.endStructure(descriptor);
        // A missing stream becomes false; every other missing field is passed as null.
        return new ChatRequest(mask, (String) values[0], (List) values[1], (UsageOptions) values[2], (List) values[3], (ReasoningOptions) values[4], Boolean.TRUE.equals(values[5]), (Integer) values[6], (List) values[7], (String) values[8], (List) values[9], (String) values[10], (SearchParameters) values[11], (Double) values[12], (Double) values[13], (Integer) values[14], (Double) values[15], (Double) values[16], (Double) values[17], (List) values[18], (Map) values[19], (String) values[20], (Boolean) values[21], (Boolean) values[22], (ImageConfig) values[23], (List) values[24], (Boolean) values[25], (WebSearchOptions) values[26]);
    }
}
