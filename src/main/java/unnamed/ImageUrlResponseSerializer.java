/*
 * Reads and writes an image address as a one-field structure holding url as a string, following
 * the descriptor built once in the static block.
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

/** An image reply's address ({"url": ...}); url is required. */
public final class ImageUrlResponseSerializer implements GeneratedSerializer {
    public static final ImageUrlResponseSerializer INSTANCE = new ImageUrlResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor("io.github.sampleuser.oxproxion.ImageUrlResponse", INSTANCE, 1);
        // url is the only element, at index 0, and it is not optional.
        pluginSerialDescriptor.addElement("url", false);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int seenMask = 0;
        String url = null;
        // Loops over fields until decodeElementIndex returns -1, which marks the end of the
        // object.
        for (int index = compositeDecoder.decodeElementIndex(descriptor); index != -1; index = compositeDecoder.decodeElementIndex(descriptor)) {
            if (index != 0) {
                SerializationErrors.throwUnknownField(index);
            }
            url = compositeDecoder.decodeStringElement(descriptor, 0);
            // The mask is 1 once url has been read and stays 0 when the input had no url; in that
            // case ImageUrlResponse receives the mask 0 and a null url.
            seenMask = 1;
        }
        compositeDecoder.endStructure(descriptor);
        return new ImageUrlResponse(seenMask, url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        // Writes the url as element 0, the only index the descriptor has.
        structureEncoder.encodeStringElement(descriptor, 0, ((ImageUrlResponse) value).url);
        structureEncoder.endStructure(descriptor);
    }
}
