/*
 * Reads and writes ChatMessageData with kotlinx.serialization as a structure of nine elements,
 * from content through reasoning_details. The static descriptor fixes element names and indices,
 * and childSerializers, deserialize and serialize all address elements by those same indices,
 * taking the list serializers lazily from ChatMessageData.childSerializers. Decoding accepts
 * elements in any order, keeps each in a local and records which appeared in a bitmask passed to
 * the ChatMessageData constructor. Encoding writes role unconditionally and each other element
 * only when it is non-null or the format asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MessageResponseSerializer
implements GeneratedSerializer {
    /**
     * Declared before the descriptor so the static block can pass a non-null instance when
     * building it.
     */
    public static final MessageResponseSerializer INSTANCE = new MessageResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 9 must match the nine addElement calls and the indices used in
        // every method below.
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor("io.github.appdev.oxproxion.MessageResponse", INSTANCE, 9);
        // The second argument marks an element optional; role is the only element added as
        // required.
        pluginSerialDescriptor.addElement("content", true);
        pluginSerialDescriptor.addElement("role", false);
        pluginSerialDescriptor.addElement("tool_calls", true);
        pluginSerialDescriptor.addElement("annotations", true);
        pluginSerialDescriptor.addElement("images", true);
        pluginSerialDescriptor.addElement("reasoning", true);
        pluginSerialDescriptor.addElement("reasoning_content", true);
        pluginSerialDescriptor.addElement("thinking", true);
        pluginSerialDescriptor.addElement("reasoning_details", true);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed by field index. Only role is not made nullable, so it must be
        // non-null. The list serializers come from ChatMessageData.childSerializers at indices 2, 3, 4 and 8.
        kotlin.Lazy[] valueHolderArray = ChatMessageData.childSerializers;
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Element 1 uses the plain string serializer, matching the non-null string read in
        // deserialize and write in serialize.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable((KSerializer)valueHolderArray[2].getValue()), BuiltinSerializersKt.getNullable((KSerializer)valueHolderArray[3].getValue()), BuiltinSerializersKt.getNullable((KSerializer)valueHolderArray[4].getValue()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer)valueHolderArray[8].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor typeInfo = descriptor;
        // beginStructure and the endStructure call after the loop bracket all element reads.
        CompositeDecoder compositeDecoder = decoder.beginStructure(typeInfo);
        kotlin.Lazy[] valueHolderArray = ChatMessageData.childSerializers;
        // Bit i is set when element i is read; for input holding only role and content the mask
        // ends as 0x2 | 0x1 = 3.
        int n2 = 0;
        String string2 = null;
        String string3 = null;
        List list = null;
        List list2 = null;
        List list3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        List list4 = null;
        // Elements may arrive in any order, so the loop keeps asking for the next index until the
        // decoder reports the end.
        boolean bl = true;
        while (bl) {
            int n3 = compositeDecoder.decodeElementIndex(typeInfo);
            switch (n3) {
                default: {
                    // An index outside 0..8 fails the decode.
                    throw new UnknownFieldException(n3);
                }
                case 8: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
                    // Each list element is decoded with the lazily created serializer for its
                    // index, and with null as the previous value so nothing earlier is merged in.
                    list4 = (List)compositeDecoder.decodeNullableSerializableElement(typeInfo, 8, kSerializer, null);
                    // 0x100 is bit 8, matching element index 8; each case sets the bit for its own
                    // index.
                    n2 |= 0x100;
                    break;
                }
                case 7: {
                    KSerializer stringSerializer = StringSerializer.INSTANCE;
                    string6 = (String)compositeDecoder.decodeNullableSerializableElement(typeInfo, 7, stringSerializer, null);
                    n2 |= 0x80;
                    break;
                }
                case 6: {
                    KSerializer stringSerializer = StringSerializer.INSTANCE;
                    string5 = (String)compositeDecoder.decodeNullableSerializableElement(typeInfo, 6, stringSerializer, null);
                    n2 |= 0x40;
                    break;
                }
                case 5: {
                    KSerializer stringSerializer = StringSerializer.INSTANCE;
                    string4 = (String)compositeDecoder.decodeNullableSerializableElement(typeInfo, 5, stringSerializer, null);
                    n2 |= 0x20;
                    break;
                }
                case 4: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[4].getValue();
                    list3 = (List)compositeDecoder.decodeNullableSerializableElement(typeInfo, 4, kSerializer, null);
                    n2 |= 0x10;
                    break;
                }
                case 3: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[3].getValue();
                    list2 = (List)compositeDecoder.decodeNullableSerializableElement(typeInfo, 3, kSerializer, null);
                    n2 |= 8;
                    break;
                }
                case 2: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[2].getValue();
                    list = (List)compositeDecoder.decodeNullableSerializableElement(typeInfo, 2, kSerializer, null);
                    n2 |= 4;
                    break;
                }
                case 1: {
                    // role is read with decodeStringElement rather than the nullable path, so a
                    // null role does not decode.
                    string3 = compositeDecoder.decodeStringElement(typeInfo, 1);
                    n2 |= 2;
                    break;
                }
                case 0: {
                    KSerializer stringSerializer = StringSerializer.INSTANCE;
                    string2 = (String)compositeDecoder.decodeNullableSerializableElement(typeInfo, 0, stringSerializer, null);
                    n2 |= 1;
                    break;
                }
                // -1 is the decoder's end-of-structure signal; it is the last case, so no break is
                // needed.
                case -1: {
                    bl = false;
                }
            }
        }
        compositeDecoder.endStructure(typeInfo);
        // Elements never seen stay null, and the mask tells the constructor which ones were
        // present.
        return new ChatMessageData(n2, string2, string3, list, list2, list3, string4, string5, string6, list4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        // A value that is not a ChatMessageData fails here with ClassCastException.
        ChatMessageData chatMessageData = (ChatMessageData)object;
        SerialDescriptor typeInfo = descriptor;
        // Each element below is written at its descriptor index between beginStructure and
        // endStructure.
        CompositeEncoder encoder2 = encoder.beginStructure(typeInfo);
        kotlin.Lazy[] valueHolderArray = ChatMessageData.childSerializers;
        String string2 = chatMessageData.content;
        // An optional field is written when defaults are encoded or the value is non-null. Otherwise a
        // null field is left out of the output.
        if (encoder2.shouldEncodeElementDefault(typeInfo, 0) || string2 != null) {
            KSerializer kSerializer = StringSerializer.INSTANCE;
            encoder2.encodeNullableSerializableElement(typeInfo, 0, kSerializer, string2);
        }
        String string3 = chatMessageData.role;
        List list = chatMessageData.toolCalls;
        List list2 = chatMessageData.annotations;
        List list3 = chatMessageData.images;
        String string4 = chatMessageData.reasoning;
        String string5 = chatMessageData.reasoningContent;
        String string6 = chatMessageData.thinking;
        List list4 = chatMessageData.reasoningDetails;
        // role is always written, with no default or null check.
        encoder2.encodeStringElement(typeInfo, 1, string3);
        boolean bl = encoder2.shouldEncodeElementDefault(typeInfo, 2);
        if (bl || list != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[2].getValue();
            encoder2.encodeNullableSerializableElement(typeInfo, 2, kSerializer, list);
        }
        if (encoder2.shouldEncodeElementDefault(typeInfo, 3) || list2 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[3].getValue();
            encoder2.encodeNullableSerializableElement(typeInfo, 3, kSerializer, list2);
        }
        if (encoder2.shouldEncodeElementDefault(typeInfo, 4) || list3 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[4].getValue();
            encoder2.encodeNullableSerializableElement(typeInfo, 4, kSerializer, list3);
        }
        if (encoder2.shouldEncodeElementDefault(typeInfo, 5) || string4 != null) {
            KSerializer kSerializer = StringSerializer.INSTANCE;
            encoder2.encodeNullableSerializableElement(typeInfo, 5, kSerializer, string4);
        }
        if (encoder2.shouldEncodeElementDefault(typeInfo, 6) || string5 != null) {
            KSerializer kSerializer = StringSerializer.INSTANCE;
            encoder2.encodeNullableSerializableElement(typeInfo, 6, kSerializer, string5);
        }
        if (encoder2.shouldEncodeElementDefault(typeInfo, 7) || string6 != null) {
            KSerializer kSerializer = StringSerializer.INSTANCE;
            encoder2.encodeNullableSerializableElement(typeInfo, 7, kSerializer, string6);
        }
        // Both branches write element 8 the same way, so it is written when defaults are requested
        // or the list is non-null, as with the other optional elements.
        if (encoder2.shouldEncodeElementDefault(typeInfo, 8)) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
            encoder2.encodeNullableSerializableElement(typeInfo, 8, kSerializer, list4);
        } else if (list4 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
            encoder2.encodeNullableSerializableElement(typeInfo, 8, kSerializer, list4);
        }
        encoder2.endStructure(typeInfo);
    }
}
