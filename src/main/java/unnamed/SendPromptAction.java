/*
 * A suspend lambda with a small state machine. invoke makes a fresh copy through create and runs
 * invokeSuspend, which sets label to 1 before handing its work to withContext on the main
 * dispatcher. If that suspends, COROUTINE_SUSPENDED is passed back up. On resume, invokeSuspend
 * runs again with label 1 and returns Unit, so the send or save happens once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Sends the text to the chat as the user's message, on the main thread (kinds 6 and 7); kind 8
 * saves the text to Downloads as a markdown file and then says how it went.
 */
public final class SendPromptAction extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public final AppContext appContext;
    public final String text;
    /** 0 before the message is sent, 1 once it is on its way. */
    public int label;

    public SendPromptAction(AppContext appContext, String text, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.appContext = appContext;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A fresh instance for each call starts label at 0, so the same action can be invoked
        // again.
        return ((SendPromptAction) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new SendPromptAction(appContext, text, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure from the resumed withContext is thrown here and ends the coroutine.
        ResultKt.throwOnFailure(result);
        // Only kind 8 saves; every other kind sends.
        if (kind == 8) {
            if (label == 0) {
                label = 1;
                // The name is chat_, then the current time in epoch milliseconds, then .md.
                String fileName = "chat_" + System.currentTimeMillis() + ".md";
                // The writer puts the text as UTF-8 and reports success. The boolean from
                // saveToDownloads then goes to ScreenshotSaveTask on the main thread, wrapped in
                // SaveResult, along with the file name.
                boolean saved = appContext.saveToDownloads(fileName, "text/markdown", output -> {
                    output.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return true;
                });
                Object shown = BuildersKt.withContext(Dispatchers.getMain(), new ScreenshotSaveTask(new SaveResult(saved), fileName, appContext.getApplication(), null), this);
                if (shown == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return shown;
                }
            }
            return Unit.INSTANCE;
        }
        if (label == 0) {
            label = 1;
            Object sent = BuildersKt.withContext(Dispatchers.getMain(), (scope, c) -> {
                appContext.send(text);
                return Unit.INSTANCE;
            }, this);
            if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return sent;
            }
        }
        return Unit.INSTANCE;
    }
}
