/*
 * Mutable pair of a character and an integer position, compared field by field so instances can
 * serve as value keys.
 */
package unnamed;

import java.util.Objects;

public final class CharPosition {
    public char character;
    public int position;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CharPosition)) {
            return false;
        }
        CharPosition charPosition = (CharPosition) obj;
        return this.character == charPosition.character && this.position == charPosition.position;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal objects always share a
        // hash.
        return Objects.hash(Character.valueOf(this.character), Integer.valueOf(this.position));
    }
}
