package unnamed

/** Emits the transformed form of each value to the collector. */
internal fun mapAndEmit(transform: suspend (Any?) -> Any?): suspend Collector.(Any?) -> Unit = { value ->
    emit(transform(value))
}

/** Executes the request and runs the validators over the response before handing back the call. */
internal fun executeAndValidate(validators: List<*>): suspend Sender.(RequestBuilder) -> HttpCall = { request ->
    val call = next.execute(request)
    validateResponse(validators, call.response)
    call
}
