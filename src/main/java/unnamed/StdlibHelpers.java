/*
 * Static bridges for Java callers: unwrapping a failure's cause, reaching the chat scope, closing
 * a stream after a failure and boxing ints.
 */
package unnamed;

/** Stdlib helpers: unwrapCause = the cause behind wrapping CancellationExceptions. */
public final class StdlibHelpers {
    private StdlibHelpers() {
    }

    public static Throwable unwrapCause(Throwable cause) {
        return CloseableUtils.unwrap(cause);
    }

    /** The view model's coroutine scope (viewModelScope): the chat view model's, ended when it is cleared. */
    public static kotlinx.coroutines.CoroutineScope viewModelScope(AppContext viewModel) {
        return viewModel.chatScope;
    }

    /** Closes the stream after a failure, keeping the failure's cause first (Kotlin's closeFinally). */
    public static void closeFinally(java.io.Closeable stream, Throwable cause) {
        try {
            stream.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** A boxed int. */
    public static Integer boxInt(int value) {
        // Integer.valueOf reuses cached objects from -128 to 127, so boxing 5 twice gives the same
        // instance.
        return Integer.valueOf(value);
    }
}
