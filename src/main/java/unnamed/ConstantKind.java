/*
 * Provides four shared ConstantKind instances, each built with the same kind byte 15 and passed to
 * TypeKind. They are separate objects, so only an identity comparison tells them apart.
 */
package unnamed;

public final class ConstantKind extends TypeKind {

    public static final ConstantKind defaultInstance;

    public static final ConstantKind ownedInstance;

    public static final ConstantKind bindingInstance;

    public static final ConstantKind sharedInstance;

    static {
        ConstantKind instance = new ConstantKind(
                (byte) 15
        );
        defaultInstance = instance;
        instance = new ConstantKind(
                (byte) 15
        );
        ownedInstance = instance;
        instance = new ConstantKind(
                (byte) 15
        );
        bindingInstance = instance;
        instance = new ConstantKind(
                (byte) 15
        );
        sharedInstance = instance;
    }

    public ConstantKind(byte kind) {
        super(kind);
    }
}
