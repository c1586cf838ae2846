/*
 * A serializer contract that takes kotlinx Decoder and Encoder calls and forwards them to
 * overloads working on the app's InputDecoder and OutputEncoder wrappers, so implementers write
 * only the typed pair.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

/** A generated serializer that reads through InputDecoder and writes through OutputEncoder. */
public interface ClassSerializer extends GeneratedSerializer, KSerializer {
    @Override
    SerialDescriptor getDescriptor();

    Object deserialize(InputDecoder decoder);

    void serialize(OutputEncoder encoder, Object value);

    @Override
    default Object deserialize(Decoder decoder) {
        // Each call wraps the decoder in a new InputDecoder.
        return deserialize(new InputDecoder(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        // The wrapper is made with null as its second argument.
        serialize(new OutputEncoder(encoder, null), value);
    }
}
