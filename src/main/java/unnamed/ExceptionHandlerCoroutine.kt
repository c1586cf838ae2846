/*
 * Unwraps a throwable, emits the unwrapped cause to the handlers with the request data, then
 * returns it.
 */
package unnamed

private suspend fun ErrorHandlers.handleException(collector: RequestData, cause: Throwable): Throwable {
    val unwrapped = CloseableUtils.unwrap(cause)

    ErrorEmitter.emit(
        handlers = handlers,
        cause = unwrapped,
        requestData = collector,
    )

    return unwrapped
}
