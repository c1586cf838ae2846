/*
 * Serializes and deserializes an object with three elements through kotlinx.serialization: a name
 * string, a description string and a JSON object of parameters, in that index order. The
 * descriptor is built once in the static initializer and shared by both directions. deserialize
 * reads elements in whatever order the decoder yields them and records in a bitmask which ones it
 * saw, then passes that mask to the FunctionTool constructor with the values. serialize always
 * writes all three elements.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;

public final class FunctionToolSerializer implements GeneratedSerializer {
    public static final FunctionToolSerializer INSTANCE = new FunctionToolSerializer();
    private static final SerialDescriptor descriptor;

    static {
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("io.github.sampledev.oxproxion.FunctionTool", INSTANCE, 3);
        // The false argument marks each element as not optional.
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("description", false);
        generatedDescriptor.addElement("parameters", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match element indices 0, 1 and 2: the two strings first, then the JSON
        // object.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, JsonObjectNodeSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor typeDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(typeDescriptor);
        boolean reading = true;
        // Bit 1 is name, bit 2 is description and bit 4 is parameters, so a fully read object
        // gives 7. An absent element leaves its field null and its bit clear.
        int seenMask = 0;
        String name = null;
        String description = null;
        JsonObject parameters = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(typeDescriptor);
            // -1 is the decoder's signal that no elements remain, and it ends the loop.
            if (index != -1) {
                if (index == 0) {
                    name = compositeDecoder.decodeStringElement(typeDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    description = compositeDecoder.decodeStringElement(typeDescriptor, 1);
                    seenMask |= 2;
                } else if (index != 2) {
                    // An index beyond 2 goes to Errors.unknownIndex, and the null return is
                    // reached only if that call returns.
                    Errors.unknownIndex(index);
                    return null;
                } else {
                    // The previously decoded parameters are passed in as the old value in case the
                    // same key appears twice.
                    parameters = compositeDecoder.decodeSerializableElement(typeDescriptor, 2, JsonObjectNodeSerializer.INSTANCE, parameters);
                    seenMask |= 4;
                }
            } else {
                reading = false;
            }
        }
        // endStructure runs only after every element has been consumed, closing the structure
        // opened by beginStructure.
        compositeDecoder.endStructure(typeDescriptor);
        return new FunctionTool(seenMask, name, description, parameters);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        FunctionTool tool = (FunctionTool) obj;
        tool.getClass();
        SerialDescriptor typeDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(typeDescriptor);
        compositeEncoder.encodeStringElement(typeDescriptor, 0, tool.name);
        compositeEncoder.encodeStringElement(typeDescriptor, 1, tool.description);
        compositeEncoder.encodeSerializableElement(typeDescriptor, 2, JsonObjectNodeSerializer.INSTANCE, tool.parameters);
        compositeEncoder.endStructure(typeDescriptor);
    }
}
