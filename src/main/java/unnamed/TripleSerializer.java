/*
 * Holds one KSerializer per triple position; the fields are final and set only by the constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The serializers of a triple's first, second and third values. */
public final class TripleSerializer {
    public final KSerializer firstSerializer;
    public final KSerializer secondSerializer;
    public final KSerializer thirdSerializer;

    public TripleSerializer(KSerializer first, KSerializer second, KSerializer third) {
        this.firstSerializer = first;
        this.secondSerializer = second;
        this.thirdSerializer = third;
    }
}
