/*
 * Reads and writes one image entry of a reply as a two-field structure: type as a string, and
 * image_url through ImageUrlResponseSerializer. The descriptor is built once in the static block
 * and fixes the element order. childSerializers, deserialize and serialize all rely on that order
 * through the indices 0 and 1, so reordering one of them breaks the others.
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

/** One image of a reply ({"type": ..., "image_url": {"url": ...}}); both fields are required. */
public final class ImageResponseSerializer implements GeneratedSerializer {
    public static final ImageResponseSerializer INSTANCE = new ImageResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginSerialDescriptor = new PluginGeneratedSerialDescriptor("io.github.sampleuser.oxproxion.ImageResponse", INSTANCE, 2);
        // false marks each element as not optional, so both are expected on input and always
        // written on output.
        pluginSerialDescriptor.addElement("type", false);
        pluginSerialDescriptor.addElement("image_url", false);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, ImageUrlResponseSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int seenMask = 0;
        String type = null;
        ImageUrlResponse imageUrl = null;
        // decodeElementIndex gives the index of each field present, in input order, and -1 once
        // the object is done, so the two fields may arrive in either order.
        for (int index = compositeDecoder.decodeElementIndex(descriptor); index != -1; index = compositeDecoder.decodeElementIndex(descriptor)) {
            if (index == 0) {
                type = compositeDecoder.decodeStringElement(descriptor, 0);
            } else if (index == 1) {
                imageUrl = compositeDecoder.decodeSerializableElement(descriptor, 1, ImageUrlResponseSerializer.INSTANCE, imageUrl);
            } else {
                SerializationErrors.throwUnknownField(index);
            }
            // Each field read sets its bit: both present give 3 (binary 11), only type gives 1,
            // and only image_url gives 2; the mask goes to the ImageResponse constructor with the
            // values.
            seenMask |= 1 << index;
        }
        // endStructure comes after the loop so the decoder finishes the object before the result
        // is built.
        compositeDecoder.endStructure(descriptor);
        return new ImageResponse(seenMask, type, imageUrl);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ImageResponse image = (ImageResponse) value;
        CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        structureEncoder.encodeStringElement(descriptor, 0, image.type);
        structureEncoder.encodeSerializableElement(descriptor, 1, ImageUrlResponseSerializer.INSTANCE, image.imageUrl);
        structureEncoder.endStructure(descriptor);
    }
}
