package unnamed;

import kotlinx.coroutines.Dispatchers;

/** The standard dispatchers under the renamed build's names: c is the IO dispatcher. */
public final class v80 {
    public static final ps0 c = new ps0(Dispatchers.getIO());

    private v80() {
    }
}
