package unnamed;

public final class ContextScope implements AutoCloseable, CoroutineScope {
   public final CoroutineContext context;

   public ContextScope(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void close() {
      // Cancels the context's job; a context without a job makes close a no-op.
      SyntaxRule key = SyntaxRule.KEY;
      ParentJob job = (ParentJob) this.context.get(key);
      if (job != null) {
         job.cancel(null);
      }
   }
}
