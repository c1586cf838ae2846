/*
 * release is synchronized, so clearing request is ordered with other synchronized access.
 */
package unnamed;

/** The request an image view loads now; released when the request ends. */
public final class ViewRequestHolder {
    public Object request;

    public synchronized void release() {
        request = null;
    }
}
