/*
 * Serializes SearchSource as a structure whose single string element, index 0, is named type.
 * serialize always writes that element. deserialize reads elements in whatever order the decoder
 * reports until it signals the end, then hands SearchSource's constructor a bit mask of the
 * elements seen together with the value.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SearchSourceSerializer implements GeneratedSerializer {
    public static final SearchSourceSerializer INSTANCE = new SearchSourceSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor("io.github.sampleuser.oxproxion.SearchSource", INSTANCE, 1);
        // false marks type as not optional in the descriptor.
        pluginSerialDescriptor.addElement("type", false);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in index order.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SearchSourceSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // decodeElementIndex returning -1 means no more elements; a missing type leaves seenMask 0
        // and type null, and how that is handled is up to the constructor.
        int reading = 1;
        int seenMask = 0;
        String type = null;
        while (reading != 0) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    type = compositeDecoder.decodeStringElement(descriptor, 0);
                    // Bit 0 records element 0; with a single element a plain assignment is enough.
                    seenMask = 1;
                    continue;
                }
                // Any other index goes to throwUnknownField, and null is returned only if that
                // call comes back.
                SerializationErrors.throwUnknownField(index);
                return null;
            }
            reading = 0;
        }
        compositeDecoder.endStructure(descriptor);
        return new SearchSource(seenMask, type);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SearchSource searchSource = (SearchSource) value;
        SerialDescriptor descriptor = SearchSourceSerializer.descriptor;
        CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        structureEncoder.encodeStringElement(descriptor, 0, searchSource.type);
        structureEncoder.endStructure(descriptor);
    }
}
