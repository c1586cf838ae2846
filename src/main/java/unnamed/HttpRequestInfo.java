package unnamed;

/**
 * Ktor's HttpRequest under the renamed build's names: its headers (getBody), attributes, method,
 * URL and call (k).
 */
public interface HttpRequestInfo {
    RequestContent getBody();

    RequestAttributes getAttributes();

    RequestMethod getMethod();

    ClientUrl getUrl();

    ClientCall getCall();
}
