package unnamed;

/** A node of a parsed markdown document; an s62 visitor visits it. */
public abstract class IndexedItem {
    public abstract void accept(s62 visitor);
}
