package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the renamed build's name. */
public interface Function1Compat extends Function1 {
}
