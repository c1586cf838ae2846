package unnamed;

public final class PluginSerializer implements GeneratedSerializer {
    public static final PluginSerializer INSTANCE;
    private static final il1 descriptor;

    static {
        PluginSerializer serializer = new PluginSerializer();
        INSTANCE = serializer;
        // Element order fixes the indices 0 to 2 used by deserialize and serialize. id is
        // registered with false and the other two with true.
        b91 desc = new b91("io.github.exampledev.oxproxion.Plugin", serializer, 3);
        desc.l("id", false);
        desc.l("engine", true);
        desc.l("max_results", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSer = StringSerializer.a;
        // Order must follow the descriptor; engine and max_results are wrapped with jh1.w,
        // matching their null-accepting decode calls.
        return new KSerializer[]{stringSer, jh1.w(stringSer), jh1.w(vo0.a)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        il1 desc = descriptor;
        CompositeDecoder input = decoder.C(desc);
        String id = null;
        String engine = null;
        Integer maxResults = null;
        int index;
        // Bits 1, 2 and 4 record that id, engine and maxResults arrived. For example, id plus
        // max_results gives 5, which the Plugin constructor receives.
        int flags = 0;
        boolean running = true;
        while (running) {
            index = input.g(desc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                id = input.m(desc, 0);
                flags |= 1;
            } else if (index == 1) {
                engine = (String) input.p(desc, 1, StringSerializer.a);
                flags |= 2;
            } else if (index == 2) {
                maxResults = (Integer) input.p(desc, 2, vo0.a);
                flags |= 4;
            } else {
                // An unknown index is reported and null is returned without calling input.q.
                Logger.unknownIndex(index);
                return null;
            }
        }
        input.q(desc);
        return new Plugin(flags, id, engine, maxResults);
    }

    @Override
    public final il1 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Plugin plugin = (Plugin) value;
        il1 desc = descriptor;
        Encoder output = encoder.a(desc);
        String id = plugin.id;
        Integer maxResults = plugin.maxResults;
        String engine = plugin.engine;
        output.t(desc, 0, id);
        // id is always written. engine and maxResults are skipped when null unless output.v(desc)
        // is true.
        if (output.v(desc) || engine != null) {
            output.o(desc, 1, StringSerializer.a, engine);
        }
        if (output.v(desc) || maxResults != null) {
            output.o(desc, 2, vo0.a, maxResults);
        }
        output.u(desc);
    }
}
