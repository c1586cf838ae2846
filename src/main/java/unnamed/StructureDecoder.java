/*
 * Forwards each call straight to a kotlinx CompositeDecoder. Generated deserializers use it in the
 * usual sequence: read element indexes in a loop, decode each element by its index, then end the
 * structure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

/** kotlinx's CompositeDecoder under the names generated deserializers call. */
public final class StructureDecoder {
    public final CompositeDecoder decoder;

    public StructureDecoder(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int nextIndex(SerialDescriptor descriptor) {
        // Returns the next element's index, or CompositeDecoder.DECODE_DONE (-1) when no elements
        // remain, which ends the caller's loop.
        return decoder.decodeElementIndex(descriptor);
    }

    public String readString(SerialDescriptor descriptor, int index) {
        return decoder.decodeStringElement(descriptor, index);
    }

    @SuppressWarnings("unchecked")
    public Object readValue(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous) {
        return decoder.decodeSerializableElement(descriptor, index, serializer, previous);
    }

    @SuppressWarnings("unchecked")
    public Object readNullable(SerialDescriptor descriptor, int index, KSerializer serializer) {
        // Passes null as the previous value, so nothing is merged into the decoded result.
        return decoder.decodeNullableSerializableElement(descriptor, index, serializer, null);
    }

    public void endStructure(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}
