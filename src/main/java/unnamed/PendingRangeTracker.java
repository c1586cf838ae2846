package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
public final class PendingRangeTracker extends RangeBuffer {
   public long pendingOffset;
   public CancellableContinuation pendingBatch;

   @Override
   public final boolean offer(RangeState state) {
      PendingRangeState msg = (PendingRangeState) state;
      // A non-negative index means the slot is already taken, so the offer is refused.
      if (this.pendingOffset >= 0L) {
         return false;
      } else {
         long off = msg.startOffset;
         if (off < msg.lowest) {
            // Keeps lowest as the smallest start offset offered.
            msg.lowest = off;
         }

         this.pendingOffset = off;
         return true;
      }
   }

   @Override
   public final Continuation[] flush(RangeState state) {
      PendingRangeState msg = (PendingRangeState) state;
      long off = this.pendingOffset;
      // -1 frees the slot for the next offer.
      this.pendingOffset = -1L;
      this.pendingBatch = null;
      return msg.takeBatch(off);
   }
}
