package unnamed;

import kotlinx.serialization.KSerializer;

/** The serializers of a triple's first, second and third values. */
public final class t02 {
    public final KSerializer a;
    public final KSerializer b;
    public final KSerializer c;

    public t02(KSerializer first, KSerializer second, KSerializer third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
