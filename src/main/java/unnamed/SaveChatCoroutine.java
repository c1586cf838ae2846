/*
 * A two-argument suspend lambda that saves the current chat through AppContext.saveChat, using the
 * title and save-as-new flag it captured. invoke uses create to make a fresh copy bound to the
 * given continuation, then runs it at once, so each call has its own state.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Saves the chat under the title, as a new saved chat or over the open one. */
public final class SaveChatCoroutine extends SuspendLambdaBase implements Function2 {
    public final AppContext appContext;
    public final boolean saveAsNew;
    public final String title;

    public SaveChatCoroutine(AppContext appContext, boolean saveAsNew, String title, Continuation continuation) {
        // Arity 2: the scope and the continuation.
        super(2, continuation);
        this.appContext = appContext;
        this.saveAsNew = saveAsNew;
        this.title = title;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SaveChatCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new SaveChatCoroutine(appContext, saveAsNew, title, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any save happens.
        ResultKt.throwOnFailure(result);
        // saveChat is called directly and Unit is returned, so this body never suspends.
        appContext.saveChat(title, saveAsNew);
        return Unit.INSTANCE;
    }
}
