package unnamed;

import kotlin.jvm.internal.FunctionBase;

/** Kotlin's FunctionBase under the renamed build's name: a function object that tells its arity. */
public interface ArityProvider extends FunctionBase {
}
