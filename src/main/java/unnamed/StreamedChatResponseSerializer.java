/*
 * Reads and writes a StreamedChatResponse as a structure of seven elements: id, model, object,
 * created, choices, and the optional provider and error. The descriptor built once in the static
 * block fixes each element's index, and childSerializers, deserialize and serialize all rely on
 * those indices. Decoding records each element it sees as one bit of a mask passed to the response
 * constructor. Encoding always writes the first five elements, and writes provider and error only
 * when the format asks for defaults or the value is not null.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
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

public final class StreamedChatResponseSerializer implements GeneratedSerializer {
    public static final StreamedChatResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        StreamedChatResponseSerializer serializer = new StreamedChatResponseSerializer();
        INSTANCE = serializer;

        // 7 is the element count. The order of the addElement calls below sets indices 0 to 6,
        // which decode and encode switch on.
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "io.github.tellerix.oxproxion.StreamedChatResponse", serializer, 7);
        pluginSerialDescriptor.addElement("id", false);
        pluginSerialDescriptor.addElement("model", false);
        pluginSerialDescriptor.addElement("object", false);
        pluginSerialDescriptor.addElement("created", false);
        pluginSerialDescriptor.addElement("choices", false);
        // true marks provider and error as optional, so input may omit them. The first five
        // elements are required.
        pluginSerialDescriptor.addElement("provider", true);
        pluginSerialDescriptor.addElement("error", true);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The choices serializer at slot 4 is created lazily in a table shared with decode and
        // encode.
        Lazy[] lazySerializers = StreamedChatResponse.CHILD_SERIALIZERS;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices: three strings, a long, the choices list, a
        // nullable string and a nullable error.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, (KSerializer) lazySerializers[4].getValue(), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(StreamError.Companion.serializer())};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor typeInfo = descriptor;
        CompositeDecoder composite = decoder.beginStructure(typeInfo);
        Lazy[] lazySerializers = StreamedChatResponse.CHILD_SERIALIZERS;
        String id = null;
        String model = null;
        String objectType = null;
        List choices = null;
        String provider = null;
        StreamError error = null;
        // created starts at 0 and the mask at 0. Each element read sets its own bit, so input
        // holding only id and choices gives a mask of 1 + 16 = 17.
        long created = 0;
        int flags = 0;
        boolean reading = true;
        while (reading) {
            // -1 is the library's signal that no elements remain, which ends the loop.
            int index = composite.decodeElementIndex(typeInfo);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeStringElement(typeInfo, 0);
                    flags |= 1;
                    break;
                case 1:
                    model = composite.decodeStringElement(typeInfo, 1);
                    flags |= 2;
                    break;
                case 2:
                    objectType = composite.decodeStringElement(typeInfo, 2);
                    flags |= 4;
                    break;
                case 3:
                    created = composite.decodeLongElement(typeInfo, 3);
                    flags |= 8;
                    break;
                case 4:
                    // The value already read goes in as the previous value, so a repeated choices
                    // element is decoded with the earlier list available.
                    choices = (List) composite.decodeSerializableElement(typeInfo, 4, (KSerializer) lazySerializers[4].getValue(), choices);
                    flags |= 16;
                    break;
                case 5:
                    provider = (String) composite.decodeNullableSerializableElement(typeInfo, 5, StringSerializer.INSTANCE, provider);
                    flags |= 32;
                    break;
                case 6:
                    error = (StreamError) composite.decodeNullableSerializableElement(typeInfo, 6, StreamError.Companion.serializer(), error);
                    flags |= 64;
                    break;
                default:
                    // An index outside 0 to 6 means the decoder and descriptor disagree, and
                    // decoding stops with this exception.
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the response is built, so the decoder has finished the
        // whole object.
        composite.endStructure(typeInfo);
        // The mask comes first, ahead of the values, so the constructor receives which elements
        // were present alongside them.
        return new StreamedChatResponse(flags, id, model, objectType, created, choices, provider, error);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        StreamedChatResponse response = (StreamedChatResponse) obj;
        SerialDescriptor typeInfo = descriptor;
        CompositeEncoder structure = encoder.beginStructure(typeInfo);
        Lazy[] lazySerializers = StreamedChatResponse.CHILD_SERIALIZERS;
        // The required elements are written in index order with no null check.
        structure.encodeStringElement(typeInfo, 0, response.id);
        structure.encodeStringElement(typeInfo, 1, response.model);
        structure.encodeStringElement(typeInfo, 2, response.object);
        structure.encodeLongElement(typeInfo, 3, response.created);
        structure.encodeSerializableElement(typeInfo, 4, (KSerializer) lazySerializers[4].getValue(), response.choices);
        // A null provider with default encoding off is skipped entirely. With default encoding on,
        // an explicit null is written.
        if (structure.shouldEncodeElementDefault(typeInfo, 5) || response.provider != null) {
            structure.encodeNullableSerializableElement(typeInfo, 5, StringSerializer.INSTANCE, response.provider);
        }
        if (structure.shouldEncodeElementDefault(typeInfo, 6) || response.error != null) {
            structure.encodeNullableSerializableElement(typeInfo, 6, StreamError.Companion.serializer(), response.error);
        }
        structure.endStructure(typeInfo);
    }
}
