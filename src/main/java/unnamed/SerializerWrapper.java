/*
 * Every method delegates to a ListSerializer built once around the element serializer, so the
 * descriptor, encoding and decoding are those of a list. For example, with a string element, the
 * JSON ["a","b"] decodes to a list of two strings.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A serializer built on an element's serializer; kind 0 is a list of the elements. */
public final class SerializerWrapper implements KSerializer<Object> {
    public final byte kind;
    private final KSerializer delegate;

    @SuppressWarnings("unchecked")
    public SerializerWrapper(KSerializer elementSerializer, byte kind) {
        this.kind = kind;
        this.delegate = BuiltinSerializersKt.ListSerializer(elementSerializer);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, Object value) {
        // value has to be a List for the list serializer to write it.
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
