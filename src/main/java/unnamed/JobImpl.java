/*
 * A job that starts active, with isEnd always true. isEmpty returns the handlesException flag,
 * which the constructor settles once by walking the parent handles stored in each job's
 * _parentHandle slot. complete finishes the job with Unit through completeWith.
 */
package unnamed;

import kotlin.Unit;

import sun.misc.Unsafe;

public class JobImpl extends JobSupport {
   public final boolean handlesException;

   /**
    * handlesException is true only when a parent handle exists and the upward walk reaches a job
    * whose isEmpty is true. It is false when there is no handle or the chain ends first.
    */
   public JobImpl(ParentJob parent) {
      super(true);
      boolean result = true;
      // attach must run before the read below, because it stores the handle the parent gives back,
      // or null when there is no parent.
      this.attach(parent);
      Unsafe unsafe = UnsafeHolder.UNSAFE;
      long offset = JobSupport.STATE_OFFSET;
      // The handle is read back through Unsafe from the _parentHandle slot, not from _state.
      ChildHandle state = (ChildHandle) unsafe.getObjectVolatile(this, offset);
      JobNodeBase handle;
      if (state instanceof ChildHandleNode) {
         handle = (ChildHandleNode) state;
      } else {
         handle = null;
      }

      if (handle != null) {
         // Walk up the parent chain until a job reports true or the chain ends.
         JobNodeBase next;
         // Each step asks the parent job for isEmpty. JobSupport's own isEmpty returns true, so
         // the walk stops at the first parent that does not override it, while a JobImpl parent
         // answers with its own flag.
         for (JobSupport job = handle.getJob(); !job.isEmpty(); job = next.getJob()) {
            ChildHandle parentState = (ChildHandle) UnsafeHolder.UNSAFE.getObjectVolatile(job, offset);
            if (parentState instanceof ChildHandleNode) {
               next = (ChildHandleNode) parentState;
            } else {
               next = null;
            }

            if (next == null) {
               this.handlesException = false;
               return;
            }
         }

         this.handlesException = result;
         return;
      }

      result = false;
      this.handlesException = result;
   }

   @Override
   public final boolean isEmpty() {
      return this.handlesException;
   }

   @Override
   public final boolean isEnd() {
      return true;
   }

   public final void complete() {
      // Finishes this job with Unit as its result.
      this.completeWith(Unit.INSTANCE);
   }
}
