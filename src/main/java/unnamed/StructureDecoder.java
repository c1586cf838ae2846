package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

/** kotlinx's CompositeDecoder under the names generated deserializers call. */
public final class StructureDecoder {
    public final CompositeDecoder decoder;

    public StructureDecoder(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int nextIndex(TypeDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    public String readString(TypeDescriptor descriptor, int index) {
        return decoder.decodeStringElement(descriptor, index);
    }

    @SuppressWarnings("unchecked")
    public Object readValue(TypeDescriptor descriptor, int index, ValueSerializer serializer, Object previous) {
        return decoder.decodeSerializableElement(descriptor, index, serializer, previous);
    }

    @SuppressWarnings("unchecked")
    public Object readNullable(TypeDescriptor descriptor, int index, ValueSerializer serializer) {
        return decoder.decodeNullableSerializableElement(descriptor, index, serializer, null);
    }

    public void endStructure(TypeDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}
