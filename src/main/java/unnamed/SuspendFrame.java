package unnamed;

public final class SuspendFrame extends SuspendStep {
    public int label;
    public Object result;

    public SuspendFrame(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and stores the result before re-entering runSuspending with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return KotlinChecks.runSuspending(null, this);
    }
}
