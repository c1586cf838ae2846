package unnamed;

/** The shared state of a static helper (FontVariationHelper.STATE). */
public final class HelperState {
}
