package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.jvm.functions.Function1;

/** The kind of a serial type (class, list, map, primitive...), told apart by its kind byte. */
public abstract class CursorUtil {
    public final byte kind;

    public CursorUtil(byte kind) {
        this.kind = kind;
    }

    /**
     * Appends element as joinToString does: through transform when given, else a CharSequence or
     * Character as is and anything else as its toString.
     */
    public static void appendElement(Appendable out, Object element, Function1 transform) {
        try {
            if (transform != null) {
                out.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                out.append((CharSequence) element);
            } else if (element instanceof Character) {
                out.append((Character) element);
            } else {
                out.append(element.toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
