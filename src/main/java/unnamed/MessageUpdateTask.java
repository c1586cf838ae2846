/*
 * Coroutine body that packs the stored AppContext, message and two shared values into a
 * MessageAction and passes it to that AppContext's dispatch method. The type byte is copied by
 * create and handed on as MessageAction's own selector: 0 stays 0, and any other value becomes 1.
 * invoke builds a fresh instance bound to the given continuation, runs it at once, and returns
 * Unit whatever the body returned.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageUpdateTask extends SuspendLambda implements Function2 {
   public final byte type;
   public final AppContext target;
   public final ChatMessage2 message;
   public final SharedValue content;
   public final SharedValue reasoning;

   public MessageUpdateTask(AppContext target, ChatMessage2 message, SharedValue firstValue, SharedValue secondValue, Continuation continuation, byte type) {
      super(2, continuation);
      this.type = type;
      this.target = target;
      this.message = message;
      this.content = firstValue;
      this.reasoning = secondValue;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.type) {
         case 0:
            ((MessageUpdateTask) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            return unit;
         default:
            ((MessageUpdateTask) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      switch (this.type) {
         case 0:
            // Each run gets a new instance carrying the same four values, so this instance's
            // fields are never changed.
            return new MessageUpdateTask(this.target, this.message, this.content, this.reasoning, continuation, (byte) 0);
         default:
            return new MessageUpdateTask(this.target, this.message, this.content, this.reasoning, continuation, (byte) 1);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      switch (this.type) {
         case 0: {
            // A failed resume result is rethrown before anything is dispatched.
            ResultKt.throwOnFailure(result);
            AppContext owner = this.target;
            MessageAction action = new MessageAction(owner, this.message, this.content, this.reasoning, (byte) 0);
            owner.dispatch(action);
            return unit;
         }
         default: {
            ResultKt.throwOnFailure(result);
            AppContext owner = this.target;
            MessageAction action = new MessageAction(owner, this.message, this.content, this.reasoning, (byte) 1);
            owner.dispatch(action);
            return unit;
         }
      }
   }
}
