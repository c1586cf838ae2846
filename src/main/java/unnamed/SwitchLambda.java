/*
 * A no-argument function whose behaviour is chosen by a kind byte fixed at construction. Invoking
 * it with any kind other than 1 or 20 throws IllegalStateException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * A no-argument function; kind picks what it does with owner. Kind 1: an iterator over the array
 * owner. Kind 20: the hash code of the TypeSignature owner.
 */
public final class SwitchLambda implements Function0 {
    public final Object owner;
    public final byte kind;

    public SwitchLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 1:
                return ArrayIteratorKt.iterator((Object[]) this.owner);
            case 20:
                return hashOf((TypeSignature) this.owner);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    // The same parts that TypeSignature.equals compares: name, type parameters, and each
    // element type's name and kind.
    private static int hashOf(TypeSignature signature) {
        // The hash is built 31-fold from the name, then the type parameters, then separate rolling
        // hashes of element names and kinds. Both rolling hashes start at 1 and count null as 0.
        // For example, with no elements the result is ((h(name)*31 + h(params))*31 + 1)*31 + 1.
        int result = signature.getName().hashCode();
        // Arrays.hashCode gives 0 for a null array.
        result = result * 31 + java.util.Arrays.hashCode(signature.typeParameters);
        int namesHash = 1;
        int kindsHash = 1;
        for (int i = 0; i < signature.getCount(); i++) {
            TypeInfo element = signature.getElementType(i);
            namesHash = namesHash * 31 + (element.getName() == null ? 0 : element.getName().hashCode());
            kindsHash = kindsHash * 31 + (element.getKind() == null ? 0 : element.getKind().hashCode());
        }
        result = result * 31 + namesHash;
        return result * 31 + kindsHash;
    }
}
