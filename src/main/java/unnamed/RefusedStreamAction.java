/*
 * Stream listener that closes each incoming stream at once with the REFUSED_STREAM error code.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class RefusedStreamAction extends StreamListener {
    @Override
    public final void apply(IncomingStream flow) {
        flow.close(ErrorCode.REFUSED_STREAM, null);
    }
}
