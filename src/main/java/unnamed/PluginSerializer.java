/*
 * Encodes and decodes Plugin values with kotlinx.serialization, using a descriptor of three
 * elements: id, engine and max_results. The static block builds the singleton and descriptor
 * first. childSerializers, deserialize and serialize all address the elements by the same indices
 * 0, 1 and 2. deserialize records which elements arrived as bits in flags and hands them to the
 * Plugin constructor, while serialize leaves out null optional elements.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class PluginSerializer implements GeneratedSerializer {
    public static final PluginSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PluginSerializer serializer = new PluginSerializer();
        INSTANCE = serializer;
        // The serial name and element names set the keys that encoded data must use, so renaming
        // any of them changes the format.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.github.exampledev.oxproxion.Plugin", serializer, 3);
        // The second argument marks optionality: false makes id required, and true makes engine
        // and max_results optional.
        desc.addElement("id", false);
        desc.addElement("engine", true);
        desc.addElement("max_results", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSer = StringSerializer.INSTANCE;
        // Order must follow the descriptor; engine and max_results are made nullable,
        // matching their null-accepting decode calls.
        return new KSerializer[]{stringSer, BuiltinSerializersKt.getNullable(stringSer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        String id = null;
        String engine = null;
        Integer maxResults = null;
        int index;
        // Each decoded element sets its bit: 1 for id, 2 for engine, 4 for max_results. Input with
        // only id and max_results gives 1 | 4 = 5, and engine stays null.
        int flags = 0;
        boolean running = true;
        while (running) {
            // A return of -1 ends the structure. Elements may come in any order, and a repeated
            // element overwrites the earlier value.
            index = input.decodeElementIndex(desc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                id = input.decodeStringElement(desc, 0);
                flags |= 1;
            } else if (index == 1) {
                // A null previous value means every read of this element decodes fresh, without
                // merging into an earlier result.
                engine = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
                flags |= 2;
            } else if (index == 2) {
                maxResults = input.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, null);
                flags |= 4;
            } else {
                // An unknown index is reported and null is returned without ending the structure.
                Errors.unknownIndex(index);
                return null;
            }
        }
        input.endStructure(desc);
        return new Plugin(flags, id, engine, maxResults);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Plugin plugin = (Plugin) value;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        String id = plugin.id;
        Integer maxResults = plugin.maxResults;
        String engine = plugin.engine;
        // id always occupies index 0, matching the required element in the descriptor.
        output.encodeStringElement(desc, 0, id);
        // id is always written. engine and maxResults are skipped when null unless defaults are
        // encoded.
        if (output.shouldEncodeElementDefault(desc, 1) || engine != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, engine);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || maxResults != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, maxResults);
        }
        // Ends the structure only after all chosen elements are written, matching the
        // beginStructure call above.
        output.endStructure(desc);
    }
}
