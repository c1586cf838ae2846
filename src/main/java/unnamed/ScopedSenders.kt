/*
 * Ties a ktor request to the client's coroutine context. ScopedSender pairs a sender with that
 * context, and JobLinkHandler and DisposingHandler run when a watched job completes. The first
 * ends the request job along with it; the second releases a handle. useExecutionContext puts a job
 * on the request builder.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** Sends a request on to the rest of the client's send chain. */
interface RequestSender

/** A request sender with the client's coroutine context, as a send interceptor sees it. */
class ScopedSender(val sender: RequestSender, val coroutineContext: CoroutineContext)

/**
 * Kind 1: when the client's job completes, the request job follows it (cancelled with the
 * client's failure, else completed).
 */
class JobLinkHandler(private val requestJob: CompletableJob, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            // A non-null cause, such as the client job failing with an IOException, cancels the
            // request job with that failure attached; normal completion completes it.
            requestJob.cancel(kotlinx.coroutines.CancellationException("Engine failed", cause))
        } else {
            requestJob.complete()
        }
    }
}

/** Kind 8: disposes the handle once the job it watches completes. */
class DisposingHandler(private val handle: DisposableHandle, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}

/** Sets the request builder's job (ktor keeps this setter internal, so it is reached through reflection). */
fun io.ktor.client.request.HttpRequestBuilder.useExecutionContext(job: Job) {
    // Kotlin names internal members with a $ and module suffix, hence this name; getMethod throws
    // NoSuchMethodException if the name does not match.
    javaClass.getMethod("setExecutionContext\$ktor_client_core", Job::class.java).invoke(this, job)
}
