/*
 * Pairs a Gson TypeAdapter with a kind byte, both fixed at construction, and adds no behavior of
 * its own.
 */
package unnamed;

import com.google.gson.TypeAdapter;

/** Holds the Gson adapter used for the elements of a container (adapter); kind tells the use. */
public final class TypeAdapterHolder {
    public final TypeAdapter adapter;
    public final byte kind;

    public TypeAdapterHolder(TypeAdapter b, byte kind) {
        this.adapter = b;
        this.kind = kind;
    }
}
