/*
 * Wraps SemaphoreConstants' createSegment as a two-argument Kotlin function object. The shared
 * INSTANCE takes a boxed long id and the previous segment and returns a new SemaphoreSegment built
 * from them, with 0 as the third argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentReference extends FunctionReferenceImpl implements Function2 {
   /**
    * Arity 2 matches invoke's two arguments. The name and JVM signature identify the referenced
    * function for reflection and reference equality.
    */
   public static final CreateSegmentReference INSTANCE = new CreateSegmentReference(2, SemaphoreConstants.class, "createSegment",
         "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   @Override
   public final Object invoke(Object id, Object previous) {
      long segmentId = ((Number) id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
      // Reading the constant makes sure SemaphoreConstants is initialized.
      int limit = SemaphoreConstants.SEGMENT_SIZE;
      return new SemaphoreSegment(segmentId, previousSegment, 0);
   }

   public CreateSegmentReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
