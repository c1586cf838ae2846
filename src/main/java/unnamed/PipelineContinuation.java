package unnamed;

public final class PipelineContinuation extends ResumableTask {
    public final NetworkClient pipeline2;
    public Object result2;
    public int label2;

    public PipelineContinuation(NetworkClient client, Resumable continuation) {
        super(continuation);
        this.pipeline2 = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // Setting the sign bit marks this as a resumed call, so proceed continues from the stored
        // label.
        this.label2 |= Integer.MIN_VALUE;
        return this.pipeline2.proceed(null, this);
    }
}
