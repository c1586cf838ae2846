/*
 * Wraps one of two client hooks behind a single two-argument suspend call, selected by a mode
 * number. Mode 0 keeps a plugin builder and runs the next pipeline step inside a per-request job.
 * Mode 1 keeps a client and an interceptor block, and hands the block a ScopedSender bound to the
 * client's coroutine context.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.Job

class ScopedInvocation private constructor(
    private val mode: Int,
    private val owner: Any?,
    private val block: Any?
) {

    constructor(
        block: suspend (ScopedSender, HttpRequestBuilder) -> Any?,
        client: HttpClient
    ) : this(1, client, block)

    constructor(plugin: ClientPluginBuilder) : this(0, plugin, null)

    /** A receive handler installed on a client (the third argument is not kept). */
    constructor(block: Any?, client: Any?, unused: Any?) : this(1, client, block)

    /**
     * Arguments are cast to the types each mode expects, so wrong types throw ClassCastException.
     */
    suspend operator fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        0 -> runInRequestJob(first as HttpRequestBuilder, second as ActionSink)
        else -> {
            @Suppress("UNCHECKED_CAST")
            val interceptor = block as suspend (ScopedSender, HttpRequestBuilder) -> Any?
            interceptor(
                ScopedSender(first as RequestSender, (owner as HttpClient).coroutineContext),
                second as HttpRequestBuilder
            )
        }
    }

    // Gives the request its own job, tied to the client's job, while the rest of the pipeline runs.
    private suspend fun runInRequestJob(builder: HttpRequestBuilder, next: ActionSink) {
        // A child of the execution context's job.
        val requestJob = Job(builder.executionContext)
        // Throws if the client's context has no Job.
        val clientJob = (owner as ClientPluginBuilder).client.coroutineContext[Job]!!
        val handle = clientJob.invokeOnCompletion(JobLinkHandler(requestJob, 1))
        // The request job's completion receives the client-side registration handle.
        requestJob.invokeOnCompletion(DisposingHandler(handle, 8))
        try {
            builder.useExecutionContext(requestJob)
            next.proceed()
        } catch (e: Throwable) {
            requestJob.completeExceptionally(e)
            throw e
        } finally {
            // After completeExceptionally this complete() returns false and changes nothing.
            requestJob.complete()
        }
    }
}
