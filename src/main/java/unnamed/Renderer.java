/*
 * Holds only the kind byte given at construction.
 */
package unnamed;

/** Renders a node type (kind 15 paragraphs, 18 tables, 19 task list items). */
public final class Renderer {
    public final byte kind;

    public Renderer(byte kind) {
        this.kind = kind;
    }
}
