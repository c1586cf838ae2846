/*
 * A slot that accepts one pending range offer at a time and returns that offer's batch on flush.
 * offer records the start offset in index and lowers the state's lowest mark when needed; flush
 * reads index, frees the slot with -1 and asks the state for the continuations from that offset.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;
public final class SharedFlowSlot extends RangeBuffer {
   public long index;
   public CancellableContinuation continuation;

   @Override
   public final boolean offer(RangeState state) {
      PendingRangeState msg = (PendingRangeState) state;
      // A non-negative index means the slot is already taken, so the offer is refused.
      if (this.index >= 0L) {
         return false;
      } else {
         long off = msg.startOffset;
         if (off < msg.lowest) {
            // Keeps lowest as the smallest start offset offered.
            msg.lowest = off;
         }

         this.index = off;
         return true;
      }
   }

   @Override
   public final Continuation[] flush(RangeState state) {
      PendingRangeState msg = (PendingRangeState) state;
      // Read before clearing, because takeBatch needs the offset that was offered.
      long off = this.index;
      // -1 frees the slot for the next offer.
      this.index = -1L;
      this.continuation = null;
      return msg.takeBatch(off);
   }
}
