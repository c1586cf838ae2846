package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function, as the suspending lambdas present themselves. */
public interface Function2Compat extends Function2 {
}
