/*
 * A single callback: perform takes no arguments and returns nothing.
 */
package unnamed;

/** A step run when a fragment's saved-state registry is attached (perform runs it). */
public interface SavedStateAttachAction {
    void perform();
}
