/*
 * The request side that a response links back to.
 */
package unnamed;

/**
 * A sent request as a response sees it: the call that carried it, its method and URL.
 */
public interface ClientRequest {
    ClientRequest call();

    NamedMethod getMethod();

    Object getUrl();
}
