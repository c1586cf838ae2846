/*
 * Runnable whose run replaces the shared value's value with the list held since construction, so
 * the change happens on whichever thread runs it.
 */
package unnamed;

import java.util.List;

/** A queued update of a value its callbacks read: run hands the values to the holder. */
public final class ValueUpdate implements Runnable {
    public final String key;
    public final SharedValue value;
    public final List values;

    public ValueUpdate(String key, SharedValue value, List values) {
        this.key = key;
        this.value = value;
        this.values = values;
    }

    @Override
    public void run() {
        value.value = values;
    }
}
