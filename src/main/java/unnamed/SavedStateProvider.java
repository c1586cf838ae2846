package unnamed;

/** A saved-state provider of the saved-state handles. */
public interface SavedStateProvider extends StateProvider {
}
