/*
 * Pairs a language name with its token patterns in a LinkedHashMap, whose insertion order is the
 * order the patterns are tried in.
 */
package unnamed;

/** A code grammar: the language name and its token patterns, tried in order. */
public final class Grammar {
    public final String name;
    public final java.util.LinkedHashMap patterns;

    public Grammar(String name, java.util.LinkedHashMap patterns) {
        this.name = name;
        this.patterns = patterns;
    }
}
