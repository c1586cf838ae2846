package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/** Kotlin's casts to function types. */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** Throws ClassCastException unless function is null or a function taking arity arguments. */
    public static void checkFunctionArity(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
