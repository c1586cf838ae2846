/*
 * Request body whose bytes are written by a coroutine block run to completion on the writing
 * thread under the stored context, with a new session from the factory on each write. It cannot be
 * repeated and reports -1, an unknown length, when no length was given.
 */
package unnamed;

import java.io.IOException;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class StreamingRequestBody extends RequestBodyBase {
   public final CoroutineContext context;
   public final Long contentLength;
   public final CacheFactory factory;

   public StreamingRequestBody(CoroutineContext context, Long contentLength, CacheFactory factory) {
      super();
      this.context = context;
      this.contentLength = contentLength;
      this.factory = factory;
   }

   @Override
   public final long getContentLength() {
      Long contentLength = this.contentLength;
      if (contentLength != null) {
         return contentLength;
      }
      return -1L;
   }

   @Override
   public final boolean isRepeatable() {
      return false;
   }

   @Override
   public final void writeTo(Sink sink) {
      try {
         try {
            // Lets the IOException clause below compile; I/O errors pass through unwrapped.
            if (false) {
               throw (IOException) null;
            }
            Session loader = (Session) this.factory.create();
            // runBlocking holds the calling thread until the block ends; the long it returns is
            // not used.
            try {
               ((Number) BuildersKt.runBlocking(this.context, new Block(loader, sink, null, (byte) 13))).longValue();
               return;
            } catch (Throwable e) {
               // The session learns of the failure before it is rethrown.
               loader.fail(e);
               throw e;
            }
         } catch (IOException e) {
            throw e;
         } catch (Throwable e) {
            // Any throwable other than an IOException is wrapped in WrappedWriteException.
            throw new WrappedWriteException(e);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Rethrows any throwable without a checked-exception declaration; the return type only lets
    * callers write 'throw'.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
