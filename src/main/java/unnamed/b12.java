package unnamed;

import com.google.gson.TypeAdapter;

/** Holds the Gson adapter used for the elements of a container (b); kind tells the use. */
public final class b12 {
    public final TypeAdapter b;
    public final byte kind;

    public b12(TypeAdapter b, byte kind) {
        this.b = b;
        this.kind = kind;
    }
}
