/*
 * visitText does nothing, so subclasses override only the visits they need.
 */
package unnamed;

/** A visitor that walks a document and changes nothing. */
public class ItemVisitor implements DocumentVisitor {
    @Override
    public void visitText(TextElement text) {
    }
}
