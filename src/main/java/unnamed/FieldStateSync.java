/*
 * Leaves both jobs to subclasses: reading the state, and showing or hiding the icon to match it.
 */
package unnamed;

/** A text field's end icon kept in step with the field (material's clear-text icon): shown while the state says so. */
public abstract class FieldStateSync {
    /** Whether the icon should show now. */
    public abstract boolean currentState();

    public abstract void applyState(boolean visible);
}
