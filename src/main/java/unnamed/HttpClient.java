/*
 * A coroutine scope whose requests run on Dispatchers.IO under a single supervisor job.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The client a connection works for: its cookie store, if any, and its coroutine context.
 */
public class HttpClient implements CoroutineScope {
    /**
     * Not set by default, so it stays null until it is assigned.
     */
    public CookieStore cookieStore;

    /** The client's own job, under which its requests run. */
    public final CoroutineContext coroutineContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());

    @Override
    public CoroutineContext getCoroutineContext() {
        // Returns the same supervisor context every time, so one failing request does not cancel
        // the client's other requests.
        return coroutineContext;
    }
}
