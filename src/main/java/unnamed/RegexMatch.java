/*
 * Keeps a Matcher and the input it searched. range reads the matcher's current match, so a match
 * must have been found first.
 */
package unnamed;

import java.util.regex.Matcher;

/** One match of a regex in input; range() is the matched index range, ends included. */
public final class RegexMatch {
    public final Matcher matcher;
    public final String input;

    public RegexMatch(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }

    public IndexRange range() {
        // Matcher.end is exclusive, hence the -1: "ab" found at 2 gives 2..3.
        return new IndexRange(matcher.start(), matcher.end() - 1);
    }
}
