/*
 * A completion state with no handlers. isActive returns the flag given at construction,
 * getSnapshot always returns null, and toString prints Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements CompletionState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final HandlerList getSnapshot() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
