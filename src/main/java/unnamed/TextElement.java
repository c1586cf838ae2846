/*
 * A text node for document visitors. accept calls visitText with this node, and text stays null
 * until it is assigned.
 */
package unnamed;

public final class TextElement extends IndexedItem {
    public String text;

    public TextElement() {}

    @Override
    public final void accept(DocumentVisitor visitor) {
        visitor.visitText(this);
    }
}
