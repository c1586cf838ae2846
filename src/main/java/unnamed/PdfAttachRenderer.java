/*
 * A coroutine body that runs renderPdfPage for one fragment and URI. It is written as a
 * two-argument suspend lambda with a single suspension point, tracked by label.
 */
package unnamed;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Renders the picked PDF for attaching (renderPdfPage in PdfBraveSearch.kt) in the screen's scope. */
public final class PdfAttachRenderer extends SuspendLambdaBase implements Function2 {
    public final ChatFragment fragment;
    public final Uri uri;
    public int label;

    public PdfAttachRenderer(ChatFragment fragment, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Makes a fresh copy bound to the caller's continuation and starts it, so each invocation
        // has its own label.
        return ((PdfAttachRenderer) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new PdfAttachRenderer(fragment, uri, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // label is set to 1 before the call. If renderPdfPage suspends and later resumes this
        // body, the call is skipped and Unit is returned.
        if (label == 0) {
            label = 1;
            Object rendered = PdfBraveSearchKt.renderPdfPage(fragment, uri, this);
            if (rendered == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return rendered;
            }
        }
        return Unit.INSTANCE;
    }
}
