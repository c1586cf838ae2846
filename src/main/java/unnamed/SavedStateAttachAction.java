package unnamed;

/** A step run when a fragment's saved-state registry is attached (a = perform it). */
public interface SavedStateAttachAction {
    void perform();
}
