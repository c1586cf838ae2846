/*
 * Gives the TimeoutConfig constructor as a CacheFactory through the shared INSTANCE, a Kotlin
 * function reference whose create builds a new TimeoutConfig with no arguments on each call.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TimeoutConfigFactory extends FunctionReferenceImpl implements CacheFactory {
   public static final TimeoutConfigFactory INSTANCE = new TimeoutConfigFactory(0, CallableReference.NO_RECEIVER, TimeoutConfig.class, "<init>", "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V", 0);

   @Override
   public final Object create() {
      return new TimeoutConfig();
   }

   public TimeoutConfigFactory(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }
}
