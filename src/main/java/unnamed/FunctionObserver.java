/*
 * Passes every value that LiveData delivers, null included, straight to the callback.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An observer that hands each value to a function (kind 2: a list of saved chats). */
public final class FunctionObserver implements Observer<Object> {
    public final Function1 callback;
    public final byte kind;

    public FunctionObserver(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // The callback's result is dropped.
        callback.invoke(value);
    }
}
