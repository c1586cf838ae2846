/*
 * Exposes one request's body and context under two names each. getContent and getBody read through
 * each other, so an implementer must override at least one of them. getHeaders and getCallContext
 * are views over getContext and getCall.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A request as its readers see it: the call it belongs to, its body, headers and context. The
 * body and content name the same thing, and the headers are the context.
 */
public interface ContextHolder extends BodyHolder {
    Call getCall();

    Object getContext();

    default RequestBody getContent() {
        return (RequestBody) getBody();
    }

    @Override
    default RequestContent getBody() {
        return getContent();
    }

    default Headers getHeaders() {
        // This is a cast, so a context that is not Headers fails here with ClassCastException.
        return (Headers) getContext();
    }

    default CoroutineContext getCallContext() {
        // Comes from the call, not from getContext.
        return getCall().getCallContext();
    }
}
