/*
 * throwUnknownField always throws kotlinx's UnknownFieldException for the index, so it never
 * returns normally.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Decoding failures of the generated serializers. */
public final class SerializationErrors {
    private SerializationErrors() {
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
