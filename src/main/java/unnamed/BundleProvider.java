package unnamed;

/** A saved-state provider that writes a bundle. */
public interface BundleProvider extends StateProvider {
}
