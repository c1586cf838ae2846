/*
 * A cancellable job node that passes the cancellation cause to an ActionSink, guarded by an int
 * flag updated through Unsafe.
 */
package unnamed;

public final class ResumeOnce extends JobNodeBase {
   private volatile int _invoked$volatile;
   public final ActionSink handler;
   public static final long INVOKED_OFFSET;

   static {
      try {
         INVOKED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeOnce.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public ResumeOnce(ActionSink handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isCancellable() {
      return true;
   }

   // The handler runs at most once
   @Override
   public final void onCancelled(Throwable cause) {
      // Only the call that moves the flag from 0 to 1 reaches the handler; concurrent or repeated
      // cancellations find 1 and skip it.
      if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
         this.handler.accept(cause);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      throw (T)thrown;
   }
}
