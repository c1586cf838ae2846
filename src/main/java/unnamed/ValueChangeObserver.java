/*
 * Observer whose default onChanged forwards every value to onValueChanged, so implementers write
 * only that method.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** A LiveData observer that takes each value in onValueChanged. */
public interface ValueChangeObserver extends Observer {
    void onValueChanged(Object value);

    @Override
    default void onChanged(Object value) {
        onValueChanged(value);
    }
}
