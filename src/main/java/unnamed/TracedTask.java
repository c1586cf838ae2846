/*
 * Interface for reading a suspended task's continuation and its creation trace.
 */
package unnamed;

/**
 * A task waiting on a continuation, with the trace of where it was made when tracing is on.
 */
public interface TracedTask {
    Resumable getContinuation();

    Throwable getTrace();
}
