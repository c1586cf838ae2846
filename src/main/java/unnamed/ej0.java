package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes a new, empty registry of installed plugins. */
public final class ej0 implements Function0 {
    public final byte kind;

    public ej0(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new hs();
    }
}
