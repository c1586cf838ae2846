/*
 * Pairs a request's url with its timeout settings.
 */
package unnamed;

/** An HTTP request: its url and the timeouts set for it. */
public final class HttpRequestData {
    public final Object url;
    public final TimeoutConfig timeouts;

    public HttpRequestData(Object url, TimeoutConfig timeouts) {
        this.url = url;
        this.timeouts = timeouts;
    }

    /**
     * Returns the same TimeoutConfig held in timeouts, typed as Object.
     */
    public Object timeoutConfig() {
        return timeouts;
    }
}
