package unnamed;

import kotlin.LazyThreadSafetyMode;

/** kotlin.LazyThreadSafetyMode's values under the renamed build's name. */
public final class lu0 {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;
}
