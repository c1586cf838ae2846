/*
 * Composes two one-argument blocks: the same object goes to first, then to then, and the result is
 * always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Two blocks run one after the other on the same value (kind 2: the earlier set-up, then the new one). */
public final class ChainedBlock implements Function1 {
    public final Function1 first;
    public final Function1 then;
    public final byte kind;

    public ChainedBlock(Function1 first, Function1 then, byte kind) {
        this.first = first;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        // The results of both blocks are dropped; if first throws, then never runs.
        first.invoke(obj);
        then.invoke(obj);
        return Unit.INSTANCE;
    }
}
