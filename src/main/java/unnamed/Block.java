/*
 * A two-argument coroutine function whose behaviour is chosen by the kind byte, with up to three
 * captured objects.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body picked by kind; kind 13 copies the session into the sink and gives the byte
 * count.
 */
public final class Block implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public Block(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        // The scope and continuation are not passed on; copyTo runs directly and its result is the
        // block's result. Any kind other than 13 throws.
        switch (kind) {
            case 13:
                return ((Session) first).copyTo((Sink) second);
            default:
                throw new IllegalStateException("unknown block kind " + kind);
        }
    }
}
