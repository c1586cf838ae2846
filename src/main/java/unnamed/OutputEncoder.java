/*
 * Wraps a kotlinx Encoder. beginStructure returns a new wrapper with no Encoder whose structure is
 * the composite encoder, and the element writes and endStructure must then be called on that
 * returned wrapper, in that order. The original wrapper's structure is whatever was passed in.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/** kotlinx's Encoder, and once a structure is begun its CompositeEncoder, under the names generated serializers call. */
public final class OutputEncoder {
    public final Encoder encoder;
    public final CompositeEncoder structure;

    public OutputEncoder(Encoder encoder, CompositeEncoder structure) {
        this.encoder = encoder;
        this.structure = structure;
    }

    public OutputEncoder beginStructure(SerialDescriptor descriptor) {
        // The returned wrapper's encoder is null, so calling beginStructure on it throws
        // NullPointerException; nested values go through writeValue instead.
        return new OutputEncoder(null, encoder.beginStructure(descriptor));
    }

    /** Whether fields left at their defaults are written too (the format's encodeDefaults). */
    public boolean encodesDefaults(SerialDescriptor descriptor) {
        // Passes index 0, so the answer is the setting for the descriptor's first element.
        return structure.shouldEncodeElementDefault(descriptor, 0);
    }

    public void writeString(SerialDescriptor descriptor, int index, String value) {
        structure.encodeStringElement(descriptor, index, value);
    }

    @SuppressWarnings("unchecked")
    public void writeValue(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        structure.encodeSerializableElement(descriptor, index, serializer, value);
    }

    @SuppressWarnings("unchecked")
    public void writeNullable(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        // Unlike writeValue, this accepts a null value and encodes it as null.
        structure.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    public void endStructure(SerialDescriptor descriptor) {
        structure.endStructure(descriptor);
    }
}
