/*
 * A coroutine body that reports a failed reply. It hands the error and the assistant message to
 * the repository's handleError. When the foreground service is running and debug is enabled, it
 * also sets the status to "Error!" and passes the formatted model name to ServiceNotifier. invoke
 * builds a fresh copy through create with the given continuation and runs it at once. The two kind
 * values take identical paths in every method.
 */
package unnamed;

import io.github.tellerix.oxproxion.ForegroundService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorContinuation extends SuspendLambdaBody implements Function2 {
    public final byte kind;
    public final ChatMessage2 assistantMessage;
    public final AppContext repository;
    public final LanSettings prefs;
    public final Throwable error;

    public ShowErrorContinuation(AppContext chatRepository, Throwable th, ChatMessage2 chatMessage, LanSettings landSettings, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.repository = chatRepository;
        this.error = th;
        this.assistantMessage = chatMessage;
        this.prefs = landSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            // The return value of invokeSuspend is discarded and Unit is always returned. Each
            // call runs on a new instance, so the receiving instance's state is never used twice.
            case 0:
                ((ShowErrorContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((ShowErrorContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Kind 0 is kept as 0, and any other kind is copied as 1. The error, message, repository
        // and settings are shared with the copy, not duplicated.
        switch (this.kind) {
            case 0:
                return new ShowErrorContinuation(this.repository, this.error, this.assistantMessage, this.prefs, continuation, (byte) 0);
            default:
                return new ShowErrorContinuation(this.repository, this.error, this.assistantMessage, this.prefs, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objB;
        switch (this.kind) {
            case 0:
                // If the resume value is a failed Result, this rethrows its exception before
                // anything is reported, so handleError does not run for that resume.
                ResultKt.throwOnFailure(obj);
                this.repository.handleError(this.error, this.assistantMessage);
                // Both conditions must hold for the extra report, so with debug off, or no service
                // running, only handleError takes effect.
                if (ForegroundService.isRunning && this.prefs.isDebugEnabled()) {
                    String str = (String) this.repository.modelName.getValue();
                    // An unset model name is reported as "Unknown Model" instead of passing null
                    // to formatModelName.
                    if (str == null) {
                        str = "Unknown Model";
                    }
                    objB = this.repository.formatModelName(str);
                    this.prefs.setStatus("Error!");
                    ServiceNotifier.showMessage((String) objB, "Error!");
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                this.repository.handleError(this.error, this.assistantMessage);
                if (ForegroundService.isRunning && this.prefs.isDebugEnabled()) {
                    String str2 = (String) this.repository.modelName.getValue();
                    if (str2 == null) {
                        str2 = "Unknown Model";
                    }
                    objB = this.repository.formatModelName(str2);
                    this.prefs.setStatus("Error!");
                    ServiceNotifier.showMessage((String) objB, "Error!");
                }
                return Unit.INSTANCE;
        }
    }
}
