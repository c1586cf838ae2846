package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx's shared dispatchers: DEFAULT = Dispatchers.Default. */
public final class DispatcherSource {
    /**
     * Read once at class load, so this field gives the same dispatcher as
     * Dispatchers.getDefault().
     */
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    private DispatcherSource() {
    }
}
