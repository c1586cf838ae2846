/*
 * Reads a JSON object as a sequence of descriptor elements: a caller asks advance for the next
 * position, keyAt for that position's key and resolveValue for the element behind it. The fields
 * are fixed at construction and shared by every subclass's reads.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;

/**
 * Walks the entries of a JSON object for a type's elements: advance gives the next position,
 * keyAt the key at a position and resolveValue the value read for a key.
 */
public abstract class BaseIterator {
    public final AbstractParamsAdapter format;
    public final ReadOnlyJsonObject json;
    public final TypeInfo descriptor;
    public final String discriminator;

    /** Bit 8 of defaults leaves the discriminator unset (null). */
    public BaseIterator(AbstractParamsAdapter format, ReadOnlyJsonObject json, TypeInfo descriptor, String discriminator, int defaults) {
        this.format = format;
        this.json = json;
        this.descriptor = descriptor;
        // When bit 8 is set the discriminator argument is ignored, so callers may pass anything
        // there.
        this.discriminator = (defaults & 8) != 0 ? null : discriminator;
    }

    public abstract JsonElement resolveValue(String key);

    public abstract String keyAt(TypeInfo type, int index);

    /** The next position to read, or -1 when there are no more. */
    public abstract int advance(TypeInfo type);

    public abstract void finish(TypeInfo type);
}
