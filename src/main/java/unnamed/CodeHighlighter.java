/*
 * Turns a fenced block's code into styled text, given the block's info string.
 */
package unnamed;

/** Highlights a code block's text for its language (info string). */
public interface CodeHighlighter {
    CharSequence highlight(String info, String code);
}
