/*
 * Plain holder of an exporter and a kind byte, both fixed at construction; it has no behaviour of
 * its own.
 */
package unnamed;

/** Helper bound to a text view's exporter (kind 14). */
public final class TextHelper {
    public final ChatExporter exporter;
    public final byte kind;

    public TextHelper(ChatExporter exporter, byte kind) {
        this.exporter = exporter;
        this.kind = kind;
    }
}
