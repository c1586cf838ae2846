package unnamed;

import kotlinx.coroutines.Dispatchers;

/** kotlinx's shared dispatchers: DEFAULT = Dispatchers.Default. */
public final class DispatcherSource {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher(Dispatchers.getDefault());

    private DispatcherSource() {
    }
}
