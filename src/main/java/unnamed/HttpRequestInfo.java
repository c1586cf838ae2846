/*
 * A read-only view of a request, including the call it belongs to.
 */
package unnamed;

/**
 * Ktor's HttpRequest role: its headers (getBody), attributes, method, URL and the call it belongs
 * to (getCall).
 */
public interface HttpRequestInfo {
    RequestContent getBody();

    RequestAttributes getAttributes();

    RequestMethod getMethod();

    ClientUrl getUrl();

    ClientCall getCall();
}
