/*
 * Wraps a kotlinx Decoder. beginStructure opens the structure for the descriptor on that decoder
 * and returns it wrapped in a StructureDecoder, so field reads go through the wrapper.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/** kotlinx's Decoder as generated deserializers start with it. */
public final class InputDecoder {
    public final Decoder decoder;

    public InputDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    public StructureDecoder beginStructure(SerialDescriptor descriptor) {
        return new StructureDecoder(decoder.beginStructure(descriptor));
    }
}
