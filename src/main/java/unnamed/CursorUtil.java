package unnamed;

/** The kind of a serial type (class, list, map, primitive...), told apart by its kind byte. */
public abstract class CursorUtil {
    public final byte kind;

    public CursorUtil(byte kind) {
        this.kind = kind;
    }
}
