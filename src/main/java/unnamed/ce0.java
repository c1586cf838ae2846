package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function as the renamed files write it: g = invoke. */
public interface ce0 extends Function2 {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
