/*
 * Encodes and decodes `SearchParameters` with kotlinx.serialization using four indexed elements.
 * `mode` and `sources` are always written. `return_citations` and `max_search_results` are written
 * only when non-null or when defaults are encoded. Decoding collects which elements appeared in a
 * bitmask that is passed to the constructor.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SearchParametersSerializer implements ClassSerializer {

    public static final SearchParametersSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SearchParametersSerializer searchParametersSerializer = new SearchParametersSerializer();
        INSTANCE = searchParametersSerializer;
        // Element order fixes the indexes 0 to 3 used by `childSerializers`, `deserialize` and
        // `serialize`; the flag marks the last two elements as optional.
        GeneratedDescriptor builder = new GeneratedDescriptor("io.github.example.oxproxion.SearchParameters", searchParametersSerializer, 4);
        builder.addElement("mode", false);
        builder.addElement("sources", false);
        builder.addElement("return_citations", true);
        builder.addElement("max_search_results", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] valueHolderArr = SearchParameters.childSerializers;
        // Must follow descriptor order; the serializer for `sources` comes from slot 1 of the lazy
        // array in `SearchParameters`.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) valueHolderArr[1].getValue(), ColorUtils.nullable(BoolSerializer.INSTANCE), ColorUtils.nullable(IntSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(InputDecoder decoder) {
        SerialDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        Lazy[] valueHolderArr = SearchParameters.childSerializers;
        int reading = 1;
        // Bits 1, 2, 4 and 8 record mode, sources, citations and max results; for example, input
        // with only mode and `max_search_results` gives 9.
        int seenMask = 0;
        String mode = null;
        List sources = null;
        Boolean returnCitations = null;
        Integer maxSearchResults = null;
        while (reading != 0) {
            // -1 signals that the object has no more elements, which ends the loop.
            int index = input.nextIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // Any index outside 0 to 3 is handed to `Errors.unknownIndex`, and
                                // decoding returns null without ending the structure.
                                Errors.unknownIndex(index);
                                return null;
                            }
                            maxSearchResults = (Integer) input.readNullable(desc, 3, IntSerializer.INSTANCE);
                            seenMask |= 8;
                        } else {
                            returnCitations = (Boolean) input.readNullable(desc, 2, BoolSerializer.INSTANCE);
                            seenMask |= 4;
                        }
                    } else {
                        // The previously read list is passed back, so a repeated `sources` key
                        // goes through `readValue` with the earlier value.
                        sources = (List) input.readValue(desc, 1, (KSerializer) valueHolderArr[1].getValue(), sources);
                        seenMask |= 2;
                    }
                } else {
                    mode = input.readString(desc, 0);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        input.endStructure(desc);
        // Fields that never appeared stay null, and the mask tells the constructor which ones were
        // actually present.
        return new SearchParameters(seenMask, mode, sources, returnCitations, maxSearchResults);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputEncoder encoder, Object obj) {
        SearchParameters self = (SearchParameters) obj;
        SerialDescriptor desc = descriptor;
        OutputEncoder output = encoder.beginStructure(desc);
        Lazy[] valueHolderArr = SearchParameters.childSerializers;
        String mode = self.mode;
        Integer maxSearchResults = self.maxSearchResults;
        Boolean returnCitations = self.returnCitations;
        // Mode and sources have no presence check and are written on every call.
        output.writeString(desc, 0, mode);
        output.writeValue(desc, 1, (KSerializer) valueHolderArr[1].getValue(), self.sources);
        // Optional fields are written only when set, unless defaults must be encoded.
        if (output.encodesDefaults(desc) || returnCitations != null) {
            output.writeNullable(desc, 2, BoolSerializer.INSTANCE, returnCitations);
        }
        if (output.encodesDefaults(desc) || maxSearchResults != null) {
            output.writeNullable(desc, 3, IntSerializer.INSTANCE, maxSearchResults);
        }
        // Closes the structure opened by `beginStructure`; it must run after every element has
        // been written.
        output.endStructure(desc);
    }
}
