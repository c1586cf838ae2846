/*
 * Wraps a coroutine context as a closable scope: close cancels the context's Job without a cause,
 * and does nothing when the context holds no Job.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ContextScope implements AutoCloseable, CoroutineScope {
   public final CoroutineContext context;

   public ContextScope(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final void close() {
      Job.Key key = Job.Key;
      Job job = (Job) this.context.get(key);
      if (job != null) {
         job.cancel(null);
      }
   }
}
