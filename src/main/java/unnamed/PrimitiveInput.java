/*
 * Tree decoder for a single JSON primitive. The constructor pushes the one tag "primitive",
 * selectByTag accepts only that tag, and element index 0 is reported for any descriptor.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;

public final class PrimitiveInput extends AbstractJsonTreeDecoder {

    public final JsonElement primitive;

    public PrimitiveInput(JsonFormat config, JsonElement primitive, String discriminator) {
        super(config, discriminator);
        this.primitive = primitive;
        // Pushing the tag here lets the first tagged read find the primitive without a structure
        // having been entered.
        this.tagStack.add("primitive");
    }

    @Override
    public final JsonElement selectByTag(String tag) {
        if (tag.equals("primitive")) {
            return this.primitive;
        }
        // Any other tag is treated as an error, reported through Errors.illegalArgument.
        Errors.illegalArgument("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final JsonElement currentValue() {
        return this.primitive;
    }

    @Override
    public final int decodeElementIndex(TypeInfo descriptor) {
        return 0;
    }
}
