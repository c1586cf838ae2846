/*
 * Converts ChatResponse objects to and from any kotlinx.serialization format through a descriptor
 * of eight named elements that is built once in the static block. deserialize reads elements in
 * whatever order the decoder reports them and records each index it sees as a bit in a mask. It
 * then passes that mask, together with the values, to the ChatResponse constructor. serialize
 * always writes the required fields and writes an optional field only when it is non-null or the
 * format asks for defaults. childSerializers, deserialize and serialize must agree on the index
 * order 0 to 7 and on the lazily held serializers at entries 5 and 7 of
 * ChatResponse.childSerializers.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChatResponseSerializer implements GeneratedSerializer {
    public static final ChatResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;
    static {
        ChatResponseSerializer chatResponseSerializer = new ChatResponseSerializer();
        INSTANCE = chatResponseSerializer;
        // The element count of 8 must match the number of addElement calls below. Each boolean
        // marks whether an element is optional; here id, provider, usage and citations are
        // optional.
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor("io.github.exampledev.oxproxion.ChatResponse", chatResponseSerializer, 8);
        pluginSerialDescriptor.addElement("id", true);
        pluginSerialDescriptor.addElement("provider", true);
        pluginSerialDescriptor.addElement("model", false);
        pluginSerialDescriptor.addElement("object", false);
        pluginSerialDescriptor.addElement("created", false);
        pluginSerialDescriptor.addElement("choices", false);
        pluginSerialDescriptor.addElement("usage", true);
        pluginSerialDescriptor.addElement("citations", true);
        descriptor = pluginSerialDescriptor;
    }
    @Override
    public final KSerializer[] childSerializers() {
        // Only entries 5 and 7 of this array are read. They supply the serializers for choices and
        // citations.
        kotlin.Lazy[] holders = ChatResponse.childSerializers;
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor indices 0 to 7. The optional fields are wrapped with
        // BuiltinSerializersKt.getNullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, LongSerializer.INSTANCE, (KSerializer) holders[5].getValue(), BuiltinSerializersKt.getNullable(TokenUsage.Companion.serializer()), BuiltinSerializersKt.getNullable((KSerializer) holders[7].getValue())};
    }
    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        SerialDescriptor descriptor = ChatResponseSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        kotlin.Lazy[] holders = ChatResponse.childSerializers;
        // A field that never appears in the input keeps its default here, null or 0, and the mask
        // tells the constructor which fields were really read.
        List list = null;
        TokenUsage usage = null;
        List list2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        long j = 0;
        boolean z = true;
        // i2 gains bit n when element n is decoded. For example, input holding only model, object,
        // created and choices gives 4 | 8 | 16 | 32 = 60.
        int i2 = 0;
        while (z) {
            // A return of -1 means the decoder has no more elements, which ends the loop.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    z = false;
                    break;
                case 0:
                    // The current value is passed as the previous value, so a repeated key is
                    // decoded against what was read before.
                    str = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                    i = i2 | 1;
                    i2 = i;
                    break;
                case 1:
                    str2 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str2);
                    i = i2 | 2;
                    i2 = i;
                    break;
                case 2:
                    str3 = input.decodeStringElement(descriptor, 2);
                    i = i2 | 4;
                    i2 = i;
                    break;
                case 3:
                    str4 = input.decodeStringElement(descriptor, 3);
                    i = i2 | 8;
                    i2 = i;
                    break;
                case 4:
                    j = input.decodeLongElement(descriptor, 4);
                    i = i2 | 16;
                    i2 = i;
                    break;
                case 5:
                    list = input.decodeSerializableElement(descriptor, 5, (KSerializer) holders[5].getValue(), list);
                    i = i2 | 32;
                    i2 = i;
                    break;
                case 6:
                    usage = input.decodeNullableSerializableElement(descriptor, 6, TokenUsage.Companion.serializer(), usage);
                    i = i2 | 64;
                    i2 = i;
                    break;
                case 7:
                    list2 = input.decodeNullableSerializableElement(descriptor, 7, (KSerializer) holders[7].getValue(), list2);
                    i = i2 | 128;
                    i2 = i;
                    break;
                default:
                    // An unknown index fails the decode.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // The mask goes in first so that ChatResponse can tell absent fields apart from decoded
        // ones.
        return new ChatResponse(i2, str, str2, str3, str4, j, list, usage, list2);
    }
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public final void serialize(Encoder encoder, Object value) {
        ChatResponse self = (ChatResponse) value;
        // getClass only forces a null check, so a null value throws here, before anything is
        // written.
        self.getClass();
        String provider = self.provider;
        String id = self.responseId;
        SerialDescriptor descriptor = ChatResponseSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        kotlin.Lazy[] holders = ChatResponse.childSerializers;
        // An optional field is written when the format encodes defaults or its value is non-null;
        // otherwise a null field is left out.
        if (output.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || provider != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, provider);
        }
        String str = self.model;
        List citations = self.citations;
        TokenUsage usage = self.usage;
        // model, object, created and choices are required. They are always written, and in index
        // order.
        output.encodeStringElement(descriptor, 2, str);
        // objectType is written under the element name "object".
        output.encodeStringElement(descriptor, 3, self.objectType);
        long j = self.created;
        output.encodeLongElement(descriptor, 4, j);
        output.encodeSerializableElement(descriptor, 5, (KSerializer) holders[5].getValue(), self.choices);
        if (output.shouldEncodeElementDefault(descriptor, 6) || usage != null) {
            output.encodeNullableSerializableElement(descriptor, 6, TokenUsage.Companion.serializer(), usage);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || citations != null) {
            output.encodeNullableSerializableElement(descriptor, 7, (KSerializer) holders[7].getValue(), citations);
        }
        output.endStructure(descriptor);
    }
}
