/*
 * One piece of a message for PDF output, with a flag that tells whether its text is a table.
 */
package unnamed;

/** A run of message text for the PDF: plain markdown, or a markdown table drawn as a picture. */
public final class ContentBlock {
    public final String text;
    public final boolean isTable;

    public ContentBlock(String text, boolean isTable) {
        this.text = text;
        this.isTable = isTable;
    }
}
