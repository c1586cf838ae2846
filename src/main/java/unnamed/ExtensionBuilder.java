/*
 * Holds the builder's kind, the processors gathered in items, and a flag that marks the builder as
 * built.
 */
package unnamed;

import java.util.ArrayList;

/** Collects delimiter processors for a simple extension; built once. */
public final class ExtensionBuilder {
    public final byte kind;
    public final Object items = new ArrayList();
    public boolean built;

    public ExtensionBuilder(byte kind) {
        this.kind = kind;
    }
}
