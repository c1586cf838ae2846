/*
 * Sends one HTTP/2 WINDOW_UPDATE frame for streamId, granting unacknowledgedBytesRead more bytes;
 * stream 0 stands for the whole connection. An IOException while writing closes the connection
 * with PROTOCOL_ERROR as both the connection and stream code and passes the exception along. The
 * task always returns Unit.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowUpdateTask implements Function0 {
  public final Http2Connection connection;
  public final int streamId;
  public final long unacknowledgedBytesRead;

  public WindowUpdateTask(Http2Connection connection, int streamId, long unacknowledgedBytesRead) {
    this.connection = connection;
    this.streamId = streamId;
    this.unacknowledgedBytesRead = unacknowledgedBytesRead;
  }

  @Override
  public final Object invoke() {
    Http2Connection connection = this.connection;
    int streamId = this.streamId;
    long unacknowledgedBytesRead = this.unacknowledgedBytesRead;
    try {
      connection.writer.windowUpdate(streamId, unacknowledgedBytesRead);
    } catch (IOException e) {
      ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
      connection.close(errorCode, errorCode, e);
    }
    return Unit.INSTANCE;
  }
}
