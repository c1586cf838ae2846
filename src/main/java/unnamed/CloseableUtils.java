/*
 * Gathers small static helpers: unwrapping nested cancellations, writing and flushing bytes,
 * reaching a view model's scope and closing a stream after a failure. As a base class it is also a
 * load callback whose failure path funnels into onError.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Small helpers over platform and AndroidX calls; as a base, the callback of an emoji metadata
 * load (onFailed reports a failed load, nothing to do by default).
 */
public class CloseableUtils {
    protected CloseableUtils() {
    }

    /** The load failed. */
    public void onFailed(Throwable error) {
        // Forwarding lets a subclass override onError alone and still see failures reported
        // through onFailed.
        onError(error);
    }

    /** The load failed (the name a result adapter overrides). */
    public void onError(Throwable error) {
    }

    /** The load gave its metadata. */
    public void onSuccess(SharedPreferencesHelper metadata) {
    }

    /** The cause behind a chain of CancellationExceptions that wrap one (ktor's unwrapCancellationException). */
    public static Throwable unwrap(Throwable cause) {
        Throwable current = cause;
        while (current instanceof java.util.concurrent.CancellationException) {
            // Stops at a cancellation with no cause, or whose cause is itself, so a
            // self-referencing exception cannot loop forever; it is returned as is.
            if (current.getCause() == null || current.getCause() == current) {
                return current;
            }
            // Example: a CancellationException wrapping another that wraps an IOException returns
            // the IOException; a non-cancellation input is returned at once.
            current = current.getCause();
        }
        return current;
    }

    /** Writes the bytes to the target and flushes it. */
    public static void flush(ByteWriteTarget target, byte[] bytes) {
        target.write(bytes);
        // The flush comes after the write, so the bytes are pushed through the target before the
        // call returns.
        target.flush();
    }

    /** The scope of the chat view model's coroutines, cancelled when it is cleared. */
    public static kotlinx.coroutines.CoroutineScope scopeOf(AppContext viewModel) {
        return viewModel.chatScope;
    }

    /** Closes the stream after a failure, keeping that failure (kotlin's closeFinally). */
    public static void closeFinally(java.io.Closeable stream, Throwable cause) {
        StdlibHelpers.closeFinally(stream, cause);
    }
}
