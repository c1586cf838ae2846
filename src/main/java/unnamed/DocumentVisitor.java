/*
 * Implementers handle text nodes through visitText.
 */
package unnamed;

/** Visits markdown document nodes. */
public interface DocumentVisitor {
    void visitText(TextElement text);
}
