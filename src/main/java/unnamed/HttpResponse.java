package unnamed;

/** An HTTP call's answer, handed on to the waiting result. */
public final class HttpResponse {
}
