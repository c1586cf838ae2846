/*
 * Wraps another KSerializer and forwards the descriptor, encoding and decoding to it unchanged, so
 * the wrapper reads and writes exactly the delegate's form.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A real serializer as a KSerializer. */
public final class DelegatingSerializer implements KSerializer {
    /**
     * Fixed at construction, and every call goes to it.
     */
    private final KSerializer delegate;

    public DelegatingSerializer(KSerializer delegate) {
        this.delegate = delegate;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, Object value) {
        // The value is passed on untyped, so the delegate decides what happens with a value of
        // another type.
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
