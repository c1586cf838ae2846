package unnamed;

import java.util.List;

/**
 * Serializes ChatMessageData as nine fields. Each field's descriptor index is also its bit in the
 * presence mask.
 */
public final class MessageResponseSerializer
implements GeneratedSerializer {
    public static final MessageResponseSerializer INSTANCE = new MessageResponseSerializer();
    private static final il1 descriptor;

    static {
        b91 pluginSerialDescriptor = new b91("io.github.appdev.oxproxion.MessageResponse", INSTANCE, 9);
        // Every field but "role" is optional.
        pluginSerialDescriptor.l("content", true);
        pluginSerialDescriptor.l("role", false);
        pluginSerialDescriptor.l("tool_calls", true);
        pluginSerialDescriptor.l("annotations", true);
        pluginSerialDescriptor.l("images", true);
        pluginSerialDescriptor.l("reasoning", true);
        pluginSerialDescriptor.l("reasoning_content", true);
        pluginSerialDescriptor.l("thinking", true);
        pluginSerialDescriptor.l("reasoning_details", true);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] a() {
        // Serializers are listed by field index. Only role is not wrapped by jh1.w, so it must be
        // non-null. The list serializers come from ChatMessageData.j at indices 2, 3, 4 and 8.
        ju0[] valueHolderArray = ChatMessageData.j;
        StringSerializer stringSerializer = StringSerializer.a;
        return new KSerializer[]{jh1.w(stringSerializer), stringSerializer, jh1.w((KSerializer)valueHolderArray[2].getValue()), jh1.w((KSerializer)valueHolderArray[3].getValue()), jh1.w((KSerializer)valueHolderArray[4].getValue()), jh1.w(stringSerializer), jh1.w(stringSerializer), jh1.w(stringSerializer), jh1.w((KSerializer)valueHolderArray[8].getValue())};
    }

    @Override
    public final Object b(Decoder decoder) {
        il1 typeInfo = descriptor;
        CompositeDecoder compositeDecoder = decoder.C(typeInfo);
        ju0[] valueHolderArray = ChatMessageData.j;
        // Presence mask: field i sets bit 1 << i. For example, content and role only give 0b11 =
        // 3, and reasoning_details alone gives 0x100.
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
        boolean bl = true;
        while (bl) {
            // The decoder returns -1 once the object has no more fields.
            int n3 = compositeDecoder.g(typeInfo);
            switch (n3) {
                default: {
                    // An index outside 0..8 is passed to g.d and ends decoding with null.
                    g.d(n3);
                    return null;
                }
                case 8: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
                    list4 = (List)compositeDecoder.p(typeInfo, 8, kSerializer);
                    n2 |= 0x100;
                    break;
                }
                case 7: {
                    StringSerializer stringSerializer = StringSerializer.a;
                    string6 = (String)compositeDecoder.p(typeInfo, 7, stringSerializer);
                    n2 |= 0x80;
                    break;
                }
                case 6: {
                    StringSerializer stringSerializer = StringSerializer.a;
                    string5 = (String)compositeDecoder.p(typeInfo, 6, stringSerializer);
                    n2 |= 0x40;
                    break;
                }
                case 5: {
                    StringSerializer stringSerializer = StringSerializer.a;
                    string4 = (String)compositeDecoder.p(typeInfo, 5, stringSerializer);
                    n2 |= 0x20;
                    break;
                }
                case 4: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[4].getValue();
                    list3 = (List)compositeDecoder.p(typeInfo, 4, kSerializer);
                    n2 |= 0x10;
                    break;
                }
                case 3: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[3].getValue();
                    list2 = (List)compositeDecoder.p(typeInfo, 3, kSerializer);
                    n2 |= 8;
                    break;
                }
                case 2: {
                    KSerializer kSerializer = (KSerializer)valueHolderArray[2].getValue();
                    list = (List)compositeDecoder.p(typeInfo, 2, kSerializer);
                    n2 |= 4;
                    break;
                }
                case 1: {
                    // Role is decoded as a plain string, not through a nullable serializer.
                    string3 = compositeDecoder.m(typeInfo, 1);
                    n2 |= 2;
                    break;
                }
                case 0: {
                    StringSerializer stringSerializer = StringSerializer.a;
                    string2 = (String)compositeDecoder.p(typeInfo, 0, stringSerializer);
                    n2 |= 1;
                    break;
                }
                case -1: {
                    bl = false;
                }
            }
        }
        // The structure is closed only after the loop, before the object is built from the fields
        // and the mask.
        compositeDecoder.q(typeInfo);
        return new ChatMessageData(n2, string2, string3, list, list2, list3, string4, string5, string6, list4);
    }

    @Override
    public final il1 c() {
        return descriptor;
    }

    @Override
    public final void d(jq1 encoder, Object object) {
        ChatMessageData chatMessageData = (ChatMessageData)object;
        il1 typeInfo = descriptor;
        jq1 encoder2 = encoder.a(typeInfo);
        ju0[] valueHolderArray = ChatMessageData.j;
        String string2 = chatMessageData.a;
        // An optional field is written when v returns true or the value is non-null. Otherwise a
        // null field is left out of the output.
        if (encoder2.v(typeInfo) || string2 != null) {
            KSerializer kSerializer = StringSerializer.a;
            encoder2.o(typeInfo, 0, kSerializer, string2);
        }
        String string3 = chatMessageData.b;
        List list = chatMessageData.c;
        List list2 = chatMessageData.d;
        List list3 = chatMessageData.e;
        String string4 = chatMessageData.f;
        String string5 = chatMessageData.g;
        String string6 = chatMessageData.h;
        List list4 = chatMessageData.i;
        // Role is always written, since it is required.
        encoder2.t(typeInfo, 1, string3);
        boolean bl = encoder2.v(typeInfo);
        if (bl || list != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[2].getValue();
            encoder2.o(typeInfo, 2, kSerializer, list);
        }
        if (encoder2.v(typeInfo) || list2 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[3].getValue();
            encoder2.o(typeInfo, 3, kSerializer, list2);
        }
        if (encoder2.v(typeInfo) || list3 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[4].getValue();
            encoder2.o(typeInfo, 4, kSerializer, list3);
        }
        if (encoder2.v(typeInfo) || string4 != null) {
            KSerializer kSerializer = StringSerializer.a;
            encoder2.o(typeInfo, 5, kSerializer, string4);
        }
        if (encoder2.v(typeInfo) || string5 != null) {
            KSerializer kSerializer = StringSerializer.a;
            encoder2.o(typeInfo, 6, kSerializer, string5);
        }
        if (encoder2.v(typeInfo) || string6 != null) {
            KSerializer kSerializer = StringSerializer.a;
            encoder2.o(typeInfo, 7, kSerializer, string6);
        }
        // Same rule as the other optional fields, split into two branches.
        if (encoder2.v(typeInfo)) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
            encoder2.o(typeInfo, 8, kSerializer, list4);
        } else if (list4 != null) {
            KSerializer kSerializer = (KSerializer)valueHolderArray[8].getValue();
            encoder2.o(typeInfo, 8, kSerializer, list4);
        }
        encoder2.u(typeInfo);
    }
}
