/*
 * Callback that receives a request draft and a continuation, and returns an object.
 */
package unnamed;

public interface ResultCallback {
    Object invoke(HttpRequestDraft request, BaseContinuation baseContinuation);
}
