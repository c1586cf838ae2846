/*
 * A static reader of image-request rules; allowInexactSize returns the request's own
 * allowInexactSize field as it is.
 */
package unnamed;

/** Rules read off an image request. */
public final class RequestUtils {
    private RequestUtils() {
    }

    public static boolean allowInexactSize(LoadRequest request) {
        return request.allowInexactSize;
    }
}
