/*
 * Zero-argument function that returns a boxed Boolean from a stored flag, negated or not depending
 * on kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BooleanValue implements Function0 {
    public final byte kind;
    public final boolean value;

    public BooleanValue(byte kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 negates the flag, so (0, true) yields FALSE; any other kind returns it unchanged,
        // so (1, true) yields TRUE.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!this.value);
            default:
                return Boolean.valueOf(this.value);
        }
    }
}
