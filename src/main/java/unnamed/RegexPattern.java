/*
 * Wraps a compiled java.util.regex Pattern and offers three operations: a match anchored at an
 * offset, a whole-input test, and a replace-all in which a mapper builds each replacement from its
 * match.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public final RegexMatch matchAt(int start, String input) {
        // Transparent bounds let lookbehind see text before start, and non-anchoring bounds keep ^
        // from matching at start. lookingAt then requires the match to begin exactly at start.
        Matcher region = this.pattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true).region(start, input.length());
        if (!region.lookingAt()) {
            return null;
        }
        return new RegexMatch(region, input);
    }

    public final boolean matchesWhole(CharSequence charSequence) {
        charSequence.getClass();
        return this.pattern.matcher(charSequence).matches();
    }

    public final String replaceAll(String input, Mapper mapper) {
        input.getClass();
        Matcher matcher = this.pattern.matcher(input);
        RegexMatch match = null;
        if (matcher.find(0)) {
            match = new RegexMatch(matcher, input);
        }
        // With no match at all, the input is returned unchanged.
        if (match == null) {
            return input.toString();
        }
        int length = input.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        do {
            // range().last is inclusive, so copying resumes at last + 1. For example, with "a1b"
            // and pattern \d, the code copies "a", appends the mapper output, sets i to 2, and the
            // final append adds "b".
            sb.append(input, i, match.range().first);
            sb.append((CharSequence) mapper.apply(match));
            i = match.range().last + 1;
            String matchedInput = match.input;
            Matcher current = match.matcher;
            // an empty match moves one character on before searching again
            int nextStart = current.end() + (current.end() == current.start() ? 1 : 0);
            // nextStart may equal the length, so an empty match at the very end is still found.
            // Anything past the end ends the search.
            if (nextStart <= matchedInput.length()) {
                Matcher nextMatcher = current.pattern().matcher(matchedInput);
                match = !nextMatcher.find(nextStart) ? null : new RegexMatch(nextMatcher, matchedInput);
            } else {
                match = null;
            }
            // Once the whole input has been copied or replaced, the loop stops even if another
            // match exists.
            if (i >= length) {
                break;
            }
        } while (match != null);
        sb.append(input, i, length);
        return sb.toString();
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
