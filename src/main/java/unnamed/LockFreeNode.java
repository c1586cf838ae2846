/*
 * A node of a doubly linked list whose next and prev links are read and written through Unsafe at
 * fixed field offsets, so nodes can be unlinked without locks. Subclasses decide when a node
 * counts as removed. removeNode splices the nearest live neighbours together and restarts when
 * concurrent changes leave a removed node linked. A next link equal to Builders.CLOSED reads as
 * having no successor.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
   private volatile Object _next$volatile;
   private volatile Object _prev$volatile;
   /**
    * Resolved once in the static block; every link access goes through these offsets.
    */
   public static final long NEXT_OFFSET;
   public static final long PREV_OFFSET;
   public static final int EMPTY;

   public LockFreeNode(SegmentBase prev) {
      this._prev$volatile = prev;
   }

   public final LockFreeNode getNext(){
      Object next = UnsafeHolder.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
      // Both an unset link and the CLOSED marker come back as null.
      return (next == Builders.CLOSED) ? null : (LockFreeNode) next;
   }

   public abstract boolean isRemoved();

   // Unlinks this node by joining its nearest alive neighbours
   public final void removeNode(){
      // A node with no successor, such as the last one, is left in place.
      if(this.getNext() == null) {
         return;
      }

      retry:
      while(true){
         Unsafe unsafe = UnsafeHolder.UNSAFE;
         long prevOffset = PREV_OFFSET;
         LockFreeNode prev = (LockFreeNode) unsafe.getObjectVolatile(this, prevOffset);

         // Walks back over removed predecessors to the nearest live one, or to null at the head.
         while(prev != null && prev.isRemoved()) {
            prev = (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(prev, prevOffset);
         }

         LockFreeNode candidate = this.getNext();

         candidate.getClass();
         LockFreeNode next = candidate;

         // Walks forward over removed successors but stops at the last node even if it is removed,
         // because getNext then returns null.
         while(next.isRemoved()){
            candidate = next.getNext();
            if(candidate == null) {
               break;
            }

            next = candidate;
         }

         while(true) {
            Object oldPrev = UnsafeHolder.UNSAFE.getObjectVolatile(next, prevOffset);
            // A successor whose prev is already null keeps null, so a link cleared by clearPrev is
            // not restored.
            LockFreeNode newPrev = (LockFreeNode) ((oldPrev == null) ? null : prev);

            while(true) {
               Unsafe casUnsafe = UnsafeHolder.UNSAFE;
               // After next.prev points past this node, prev.next is set to next to complete the
               // splice.
               if (casUnsafe.compareAndSwapObject(next, PREV_OFFSET, oldPrev, newPrev)) {
                  if (prev != null) {
                     casUnsafe.putObjectVolatile(prev, NEXT_OFFSET, next);
                  }

                  // The whole search restarts if the chosen next (one that still has a successor)
                  // or prev was removed meanwhile, so no removed node stays linked.
                  if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                     continue retry;
                  }
                  return;
               } else if (casUnsafe.getObjectVolatile(next, prevOffset) != oldPrev) {
                  break;
               }
            }
         }
      }
   }

   public final void clearPrev(){
      UnsafeHolder.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
   }

   static{
      try{
         EMPTY = 0;
         Unsafe unsafe = UnsafeHolder.UNSAFE;
         NEXT_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
         PREV_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
      } catch(Throwable e){
         throw rethrow(e);
      }
   }

   /**
    * The cast to a generic Throwable type lets any checked exception escape unwrapped. The
    * RuntimeException return type lets the static block write 'throw'.
    */
   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      throw (T)thrown;
   }
}
