/*
 * Types for a request's send chain and the hooks run around it. validateResponse and
 * ErrorEmitter.emit call each stored function in list order and suspend on each one. The first
 * that throws stops the rest, and its exception reaches the caller.
 */
package unnamed

/** A collector of values: emit hands one on. */
interface Collector {
    suspend fun emit(value: Any?)
}

/** A step of a request's send chain: next runs the rest of the chain. */
interface Sender {
    val next: CallExecutor
}

/** Runs a request and gives its call. */
interface CallExecutor {
    suspend fun execute(request: RequestBuilder): HttpCall
}

/** A finished call: the request it sent and the response it got. */
open class HttpCall(val request: HttpRequest, val response: Any?)

/** Runs each response validator (a suspend (response) -> Unit) over the response, in order. */
@Suppress("UNCHECKED_CAST")
internal suspend fun validateResponse(validators: List<*>, response: Any?) {
    /**
     * The cast is unchecked, so an element of the wrong type fails only when it is called.
     */
    for (validator in validators) {
        (validator as suspend (Any?) -> Unit)(response)
    }
}

/** The error handlers of a client. */
open class ErrorHandlers(val handlers: List<*>)

/** Tells each error handler (a suspend (cause, request) -> Unit) about a failed request. */
object ErrorEmitter {
    @Suppress("UNCHECKED_CAST")
    suspend fun emit(handlers: List<*>, cause: Throwable, requestData: RequestData) {
        for (handler in handlers) {
            (handler as suspend (Throwable, RequestData) -> Unit)(cause, requestData)
        }
    }
}
