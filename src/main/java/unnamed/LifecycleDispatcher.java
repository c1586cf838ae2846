/*
 * Forwards a lifecycle event to a single observer while keeping track of the current state.
 */
package unnamed;

public final class LifecycleDispatcher {
    public LifecycleState currentState;
    public LifecycleObserver observer;

    public final void dispatch(LifecycleOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState currentState = this.currentState;
        // While the observer runs, currentState holds the lower of the old and target states, so a
        // downward move is already visible. Afterwards it is always set to the target.
        this.currentState = targetState.compareTo(currentState) < 0 ? targetState : currentState;
        this.observer.onStateChanged(owner, event);
        this.currentState = targetState;
    }
}
