package unnamed

/** Proceeds with the pipeline; a failure goes with the call's request to [handler], which may return an error to throw. */
internal fun callFailureInterceptor(
    handler: suspend (HttpRequest, Throwable) -> Throwable?
): suspend PipelineContext.(ResponsePayload) -> Unit = {
    try {
        proceed()
    } catch (cause: Throwable) {
        // A null from the handler swallows the failure; a non-null one is thrown in its place.
        val processedException = handler((context as HttpCall).request, cause)
        if (processedException != null) throw processedException
    }
}

/** Proceeds with the pipeline; a failure goes with a request view of the builder to [handler]. */
internal fun requestFailureInterceptor(
    handler: suspend (HttpRequest, Throwable) -> Throwable?
): suspend PipelineContext.(Any) -> Unit = {
    try {
        proceed()
    } catch (cause: Throwable) {
        // The builder is wrapped because no call exists yet to supply a request.
        val wrapper = BuilderHttpRequest(context as RequestBuilder)
        val processedException = handler(wrapper, cause)
        if (processedException != null) throw processedException
    }
}

/** Lets [transform] replace the request body; the pipeline continues with the new content when one is returned. */
internal fun requestBodyTransformer(
    transform: suspend (TransformContext, Any, Any, TypeInfo?) -> OutgoingContent?
): suspend PipelineContext.(Any) -> Unit = {
    val bodyType = (context as RequestBuilder).attributes.getOrNull(BodyTypeAttribute.key) as TypeInfo?
    val content = transform(TransformContext(), context, subject, bodyType)
    if (content != null) {
        // A null transform result leaves the subject unchanged.
        proceedWith(content)
    }
}
