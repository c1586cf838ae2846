package unnamed;

/** A fragment manager's retained state; whether it is saved with the host's state automatically. */
public final class PrimaryViewModel extends ViewModelRoot {
    public final boolean stateAutomaticallySaved;

    public PrimaryViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
