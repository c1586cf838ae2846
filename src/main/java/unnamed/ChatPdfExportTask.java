/*
 * Runs the chat PDF export as a two-step coroutine. The chat's name, or Chat when it has none,
 * goes to the IO-side export. The path that step yields, which may be null, goes to the
 * main-thread step that tells the person. label records which step a resume continues at.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 6: the chat PDF button's work. The PDF is written on the IO dispatcher (PdfExportAction
 * kind 1), then the person is told on the main thread (PdfExportAction kind 0).
 */
public final class ChatPdfExportTask extends SuspendLambdaBody implements Function2 {
    public final byte kind;
    public final ChatFragment fragment;
    public int label;

    /**
     * Arity 2 matches Function2, whose two arguments are the coroutine scope and the continuation.
     */
    public ChatPdfExportTask(ChatFragment fragment, Continuation continuation, byte kind) {
        super(2, continuation);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChatPdfExportTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Each run gets a fresh instance that starts at label 0 and carries the same fragment and
        // kind.
        return new ChatPdfExportTask(fragment, continuation, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                String title = fragment.getViewModel().chatName.getValue();
                // Set before suspending, so a resume lands in case 1 with the export's result.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        new PdfExportAction(fragment, title != null ? title : "Chat", null), this);
                if (result == suspended) {
                    return suspended;
                }
                // falls through with the written file's path, or null
            case 1:
                // Rethrows a failure raised by the IO-side export, so the person is not told
                // anything.
                ResultKt.throwOnFailure(result);
                label = 2;
                Object shown = BuildersKt.withContext(Dispatchers.getMain(),
                        new PdfExportAction((String) result, fragment, null), this);
                if (shown == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            // Reached only when resuming after the main-thread step, at label 2.
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
