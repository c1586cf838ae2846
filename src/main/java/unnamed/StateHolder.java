/*
 * Process-wide single instance holding a counter and an observable state.
 */
package unnamed;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public int counter;

    public final ObservableState state = new ObservableState();
}
