/*
 * Receives a call's outcome: a response when one arrives, or the I/O failure.
 */
package unnamed;

import java.io.IOException;

/** Told when an HTTP call answers or fails. */
public interface HttpCallback {
    void onResponse(HttpCallImpl call, HttpResponse response);

    void onFailure(HttpCallImpl call, IOException e);
}
