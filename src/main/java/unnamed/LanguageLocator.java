/*
 * Maps language names to grammars in a raw HashMap that callers fill directly.
 */
package unnamed;

import java.util.HashMap;

/** Finds a code grammar by language name; the grammars registered so far. */
public final class LanguageLocator {
    public final byte kind;
    /**
     * An unregistered name has no entry here.
     */
    public final HashMap grammars = new HashMap();

    public LanguageLocator(byte kind) {
        this.kind = kind;
    }

    public Grammar grammar(String name) {
        // Returns null for a name with no registered grammar.
        return (Grammar) grammars.get(name);
    }
}
