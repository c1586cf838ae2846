package unnamed;

import java.util.List;

public final class ChatResponseSerializer implements cf0 {
    public static final ChatResponseSerializer INSTANCE;
    private static final il1 descriptor;
    static {
        ChatResponseSerializer chatResponseSerializer = new ChatResponseSerializer();
        INSTANCE = chatResponseSerializer;
        // There are 8 fields, and a true second argument marks a field optional. id, provider,
        // usage and citations are optional; model, object, created and choices are required.
        b91 pluginSerialDescriptor = new b91("io.github.exampledev.oxproxion.ChatResponse", chatResponseSerializer, 8);
        pluginSerialDescriptor.l("id", true);
        pluginSerialDescriptor.l("provider", true);
        pluginSerialDescriptor.l("model", false);
        pluginSerialDescriptor.l("object", false);
        pluginSerialDescriptor.l("created", false);
        pluginSerialDescriptor.l("choices", false);
        pluginSerialDescriptor.l("usage", true);
        pluginSerialDescriptor.l("citations", true);
        descriptor = pluginSerialDescriptor;
    }
    @Override
    public final xs0[] a() {
        ju0[] holders = ChatResponse.childSerializers;
        pq1 stringSerializer = pq1.a;
        // The order must match the descriptor indices 0 to 7. The optional fields are wrapped with
        // jh1.w.
        return new xs0[]{jh1.w(stringSerializer), jh1.w(stringSerializer), stringSerializer, stringSerializer, gy0.a, (xs0) holders[5].getValue(), jh1.w(UsageSerializer.INSTANCE), jh1.w((xs0) holders[7].getValue())};
    }
    @Override
    public final Object b(tx decoder) {
        int i;
        il1 descriptor = ChatResponseSerializer.descriptor;
        as input = decoder.C(descriptor);
        ju0[] holders = ChatResponse.childSerializers;
        List list = null;
        Usage usage = null;
        List list2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        long j = 0;
        boolean z = true;
        // Bitmask of the fields seen, with bit n set for index n. Example: seeing only model,
        // object, created and choices gives 4|8|16|32 = 60.
        int i2 = 0;
        while (z) {
            int index = input.g(descriptor);
            switch (index) {
                // An index of -1 ends the loop.
                case -1:
                    z = false;
                    break;
                case 0:
                    str = (String) input.p(descriptor, 0, pq1.a);
                    i = i2 | 1;
                    i2 = i;
                    break;
                case 1:
                    str2 = (String) input.p(descriptor, 1, pq1.a);
                    i = i2 | 2;
                    i2 = i;
                    break;
                case 2:
                    str3 = input.m(descriptor, 2);
                    i = i2 | 4;
                    i2 = i;
                    break;
                case 3:
                    str4 = input.m(descriptor, 3);
                    i = i2 | 8;
                    i2 = i;
                    break;
                case 4:
                    j = input.B(descriptor, 4);
                    i = i2 | 16;
                    i2 = i;
                    break;
                case 5:
                    // The previous list is passed in alongside the choices serializer.
                    list = (List) input.w(descriptor, 5, (xs0) holders[5].getValue(), list);
                    i = i2 | 32;
                    i2 = i;
                    break;
                case 6:
                    usage = (Usage) input.p(descriptor, 6, UsageSerializer.INSTANCE);
                    i = i2 | 64;
                    i2 = i;
                    break;
                case 7:
                    list2 = (List) input.p(descriptor, 7, (xs0) holders[7].getValue());
                    i = i2 | 128;
                    i2 = i;
                    break;
                default:
                    // An unknown index goes to g.d and the method returns null.
                    g.d(index);
                    return null;
            }
        }
        input.q(descriptor);
        // The seen-fields mask is passed along with the values; fields never seen keep null or 0.
        return new ChatResponse(i2, str, str2, str3, str4, j, list, usage, list2);
    }
    @Override
    public final il1 c() {
        return descriptor;
    }
    @Override
    public final void d(jq1 encoder, Object value) {
        ChatResponse self = (ChatResponse) value;
        self.getClass();
        String provider = self.provider;
        String id = self.id;
        il1 descriptor = ChatResponseSerializer.descriptor;
        jq1 output = encoder.a(descriptor);
        ju0[] holders = ChatResponse.childSerializers;
        // An optional field is written when v(descriptor) is true or its value is non-null;
        // otherwise a null field is left out.
        if (output.v(descriptor) || id != null) {
            output.o(descriptor, 0, pq1.a, id);
        }
        if (output.v(descriptor) || provider != null) {
            output.o(descriptor, 1, pq1.a, provider);
        }
        String str = self.model;
        List citations = self.citations;
        Usage usage = self.usage;
        output.t(descriptor, 2, str);
        output.t(descriptor, 3, self.object);
        long j = self.created;
        // created is written as an index followed by a raw long.
        output.g(descriptor, 4);
        output.m(j);
        output.p(descriptor, 5, (xs0) holders[5].getValue(), self.choices);
        if (output.v(descriptor) || usage != null) {
            output.o(descriptor, 6, UsageSerializer.INSTANCE, usage);
        }
        if (output.v(descriptor) || citations != null) {
            output.o(descriptor, 7, (xs0) holders[7].getValue(), citations);
        }
        output.u(descriptor);
    }
}
