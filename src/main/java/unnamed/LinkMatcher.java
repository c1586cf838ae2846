/*
 * Finds a link at a trigger character; implementations override the default.
 */
package unnamed;

/**
 * Finds a link around a trigger character: the span, or null when there is none.
 */
public interface LinkMatcher {
    default LinkSpan match(CharSequence text, int triggerIndex, int rootIndex) {
        // The default finds no link.
        return null;
    }
}
