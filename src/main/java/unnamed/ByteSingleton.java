/*
 * Holds one shared instance of this TypeKind subclass, built with kind 15.
 */
package unnamed;

public final class ByteSingleton extends TypeKind {
    public static final ByteSingleton INSTANCE = new ByteSingleton((byte) 15);

    public ByteSingleton(byte kind) { super(kind); }
}
