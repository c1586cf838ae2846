package unnamed;

/**
 * A client call: the coroutine context it runs in and its request headers.
 */
public interface Call {
    CallContext getCallContext();

    Headers getContext();
}
