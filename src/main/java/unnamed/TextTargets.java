/*
 * Appends text to a target typed as Object, which must be an Appendable or the cast throws.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Writes text to a target: an Appendable gets it appended. */
public final class TextTargets {
    private TextTargets() {
    }

    public static void apply(Object target, String text) {
        try {
            ((Appendable) target).append(text);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
