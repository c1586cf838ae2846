/*
 * Holds resume state for a suspended `NetworkClient.proceed` call. On resume it stores the result,
 * sets the top bit of `label`, and re-enters `proceed` with itself.
 */
package unnamed;

public final class PipelineContinuation extends ResumableTask {
    public final NetworkClient client;
    public Object result;
    public int label;

    public PipelineContinuation(NetworkClient client, Resumable continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.proceed(null, this);
    }
}
