package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
public abstract class SuspendLambdaBase extends BaseContinuation implements FunctionBase {
   public final byte arity;

   /**
    * The arity is narrowed to a byte, so values outside -128..127 wrap.
    */
   public SuspendLambdaBase(int arity, Continuation completion){
      super(completion);

      this.arity = (byte)arity;
   }

   @Override
   public final int getArity(){
      return this.arity;
   }

   @Override
   public final String toString(){
      // Without a completion, the text is the rendered lambda instead of the base class text.
      return this.completion == null ? Reflection.renderLambdaToString(this) : super.toString();
   }
}
