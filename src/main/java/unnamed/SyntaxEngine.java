/*
 * Tokenizes source text with a grammar's regular-expression patterns, producing plain text tokens
 * and typed syntax nodes; grammar lookup is delegated to the locator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits code into syntax tokens by its language's grammar. */
public final class SyntaxEngine {
    public final LanguageLocator locator;
    public final byte kind;

    public SyntaxEngine(LanguageLocator locator, byte kind) {
        this.locator = locator;
        this.kind = kind;
    }

    public Grammar grammar(String name) {
        return locator.grammar(name);
    }

    /** The first pattern that matches earliest wins; text between matches stays plain. */
    public static List tokenize(String code, Grammar grammar) {
        ArrayList tokens = new ArrayList();
        int start = 0;
        while (start < code.length()) {
            int bestStart = code.length();
            int bestEnd = code.length();
            String bestType = null;
            // Each round scans every pattern from start and keeps the earliest non-empty match. On
            // a tie, the pattern met first in the map's iteration order wins, because the test is
            // strictly less.
            Iterator iterator = grammar.patterns.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Matcher matcher = ((Pattern) entry.getValue()).matcher(code);
                // Empty matches are rejected, so start always advances and the loop ends.
                if (matcher.find(start) && matcher.start() < bestStart && matcher.end() > matcher.start()) {
                    bestStart = matcher.start();
                    bestEnd = matcher.end();
                    bestType = (String) entry.getKey();
                }
            }
            if (bestStart > start) {
                tokens.add(new TextToken(code.substring(start, bestStart)));
            }
            // No pattern matched, so the rest of the text has just been added as plain text.
            if (bestType == null) {
                break;
            }
            ArrayList children = new ArrayList();
            children.add(new TextToken(code.substring(bestStart, bestEnd)));
            // For example, "x = 1" with a number pattern gives plain "x = " and then a number node
            // holding "1", with a null alias.
            tokens.add(new SyntaxNode(bestType, null, children));
            start = bestEnd;
        }
        return tokens;
    }
}
