/*
 * A found link: its type and character range.
 */
package unnamed;

/** A link found in text: its type and [beginIndex, endIndex). */
public final class LinkSpan {
    public final LinkType type;
    public final int beginIndex;
    public final int endIndex;

    public LinkSpan(LinkType type, int beginIndex, int endIndex) {
        this.type = type;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }
}
