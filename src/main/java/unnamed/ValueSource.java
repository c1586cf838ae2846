/*
 * A completion state that is never active and returns the JobNode it was built with as its list.
 */
package unnamed;

public final class ValueSource implements CompletionState {

    public final JobNode value;

    public ValueSource(JobNode value) {
        this.value = value;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final JobNode getList() {
        return this.value;
    }
}
