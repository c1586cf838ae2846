/*
 * An immutable flag telling whether a save to Downloads worked.
 */
package unnamed;

/** How a save to Downloads went. */
public final class SaveResult {
    public final boolean success;

    public SaveResult(boolean success) {
        this.success = success;
    }
}
