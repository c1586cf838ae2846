package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.json.JsonElement;

/**
 * Reads values out of an already parsed JSON tree. Each value is found by a tag (an element
 * name); the tags of the values being read are kept on tagStack.
 */
public abstract class AbstractJsonTreeDecoder {
    public final JsonFormat json;
    public final String polymorphicDiscriminator;
    public final ArrayList tagStack = new ArrayList();

    public AbstractJsonTreeDecoder(JsonFormat json, String polymorphicDiscriminator) {
        this.json = json;
        this.polymorphicDiscriminator = polymorphicDiscriminator;
    }

    /** The JSON value stored under the tag. */
    public abstract JsonElement selectByTag(String tag);

    /** The JSON value this decoder reads as a whole. */
    public abstract JsonElement currentValue();

    /** The index of the next element of the type to read, or -1 when there are no more. */
    public abstract int decodeElementIndex(TypeInfo descriptor);
}
