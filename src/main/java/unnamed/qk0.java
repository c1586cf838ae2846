package unnamed;

/**
 * Ktor's HttpRequest under the renamed build's names: its headers (getBody), attributes, method,
 * URL and call (k).
 */
public interface qk0 {
    jg0 getBody();

    hs getAttributes();

    bk0 getMethod();

    z32 getUrl();

    cj0 k();
}
