package unnamed;

import java.util.List;

/** A queued update of a value its callbacks read: run hands the values to the holder. */
public final class PreferenceUpdate implements Runnable {
    public final String key;
    public final PreferenceValue value;
    public final List values;

    public PreferenceUpdate(String key, PreferenceValue value, List values) {
        this.key = key;
        this.value = value;
        this.values = values;
    }

    @Override
    public void run() {
        value.value = values;
    }
}
