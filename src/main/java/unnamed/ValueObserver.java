/*
 * Observer that forwards every emitted value, null included, straight to sink.accept, whatever its
 * kind byte.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** Hands each value a LiveData emits to the sink. */
public final class ValueObserver implements Observer {
    public final byte kind;
    public final ActionSink sink;

    public ValueObserver(ActionSink sink, byte kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void onChanged(Object value) {
        sink.accept(value);
    }
}
