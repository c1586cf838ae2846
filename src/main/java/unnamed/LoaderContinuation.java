/*
 * Holds the suspended state for SuspendLoader.load and calls load again when it resumes.
 */
package unnamed;

public final class LoaderContinuation extends ContinuationImplBase {
    public Object result;
    public int label;
    public final SuspendLoader owner;
    public LoaderContinuation(SuspendLoader loader, ContinuationImplBase continuation) {
        super(continuation);
        owner=loader;
    }
    @Override
    public final Object doResume(Object result) {
        this.result = result;
        // Sets the sign bit of label, which load can test to tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
