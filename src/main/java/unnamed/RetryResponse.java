/*
 * An abstract view of a response, reduced to the status that the retry checks read.
 */
package unnamed;

/** A response (Ktor's HttpResponse) as the retry plugin sees it: getStatus gives its status. */
public abstract class RetryResponse {
    public abstract ResponseStatus getStatus();
}
