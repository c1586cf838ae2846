package unnamed;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2 under the renamed build's name. */
public interface TwoArgFunction extends Function2 {
}
