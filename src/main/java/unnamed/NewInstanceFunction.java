/*
 * A function reference to the no-argument constructor of ConstructedValue; the shared INSTANCE
 * returns a new ConstructedValue on each invoke.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewInstanceFunction extends FunctionReferenceImpl implements NoArgFunction {
    public static final NewInstanceFunction INSTANCE = new NewInstanceFunction(0, ConstructedValue.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ConstructedValue();
    }

    public NewInstanceFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
