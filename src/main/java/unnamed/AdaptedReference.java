package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;

/** An adapted function reference: a one-argument callback made from a method reference. */
public abstract class AdaptedReference extends AdaptedFunctionReference {
    public AdaptedReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** Calls the referenced function with the argument. */
    public abstract Object invoke(Object argument);

    /** The ActionSink call: the same as invoke. */
    public Object accept(Object argument) {
        return invoke(argument);
    }
}
