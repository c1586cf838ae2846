/*
 * A single-method callback interface with no arguments and no result.
 */
package unnamed;

/** A component told when its state is saved. */
public interface StateOwner {
    void onSaveState();
}
