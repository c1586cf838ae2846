package unnamed;

/** The owner whose saved-state handles are kept (a view model store owner). */
public interface SavedStateHandlesOwner {
}
