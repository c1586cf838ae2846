/*
 * A stream that can be closed with an HTTP/2 error code and its cause.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public interface IncomingStream {
    void close(ErrorCode errorCode, java.io.IOException cause);
}
