/*
 * Holds one boolean, set once in the constructor. As a ViewModel, it outlives configuration
 * changes of its owner.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/** A fragment manager's retained state; whether it is saved with the host's state automatically. */
public final class PrimaryViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public PrimaryViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
