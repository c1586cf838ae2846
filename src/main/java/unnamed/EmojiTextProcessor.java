/*
 * Holds the parts that emoji lookup uses: the metadata, the span factory, the glyph checker and
 * the excluded sequences, each given at construction and never replaced here.
 */
package unnamed;

import java.util.Set;

/** Finds emoji in text from the loaded metadata, leaving out the excluded sequences. */
public final class EmojiTextProcessor {
    public final SharedPreferencesHelper metadata;
    public final Object spanFactory;
    public final Object glyphChecker;
    /**
     * Each excluded sequence is an int array of code points.
     */
    public final Set<int[]> exclusions;

    public EmojiTextProcessor(SharedPreferencesHelper metadata, Object spanFactory, Object glyphChecker, Set<int[]> exclusions) {
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}
