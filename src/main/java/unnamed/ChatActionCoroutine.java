/*
 * A coroutine body for three chat actions picked by kind, each a single suspending call that runs
 * once. invoke copies the lambda through create with the new continuation and runs that copy, so
 * the original object is never itself resumed. Kind 0 uses holder, message and filename, kind 1
 * uses file, context and filename, and kind 2 uses fragment and uri. The label field makes a
 * resumed copy skip straight to the end.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Kind 0: exports the message of the row to a PDF in Downloads and says how it went (saveMessagePdf). Kind 2: attaches the audio file at the uri to the chat's next message (attachAudio). Kind 1: copies the synthesized speech in the file to Downloads under the name, then says how it went. */
public final class ChatActionCoroutine extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public final File file;
    public final Context context;
    public final String filename;
    /** 0 before the copy, 1 once it has started. */
    public int label;

    public ChatActionCoroutine(File file, Context context, String filename, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.file = file;
        this.context = context;
        this.filename = filename;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ChatActionCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        if (kind == 0) {
            // Each copy keeps the kind and the fields that kind needs; the other fields stay null.
            return new ChatActionCoroutine(holder, message, filename, continuation, kind);
        }
        return kind == 2 ? new ChatActionCoroutine(fragment, uri, continuation) : new ChatActionCoroutine(file, context, filename, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // When resumed after a suspend, a failed result is rethrown here instead of reaching the
        // end.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object saved = kind == 0 ? ChatActionCoroutineKt.saveMessagePdf(holder, message, filename, this)
                    : kind == 2 ? ChatActionCoroutineKt.attachAudio(fragment, uri, this) : ChatActionCoroutineKt.saveAudioToDownloads(file, context, filename, this);
            // COROUTINE_SUSPENDED goes back to the caller; the later resume enters with label 1
            // and returns Unit.
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        }
        return Unit.INSTANCE;
    }

    public ChatFragment fragment;
    public Uri uri;

    public ChatActionCoroutine(ChatFragment fragment, Uri uri, Continuation continuation) {
        // The main constructor runs first with nulls and kind 2, then the extra fields are set.
        this((File) null, null, null, continuation, (byte) 2);
        this.fragment = fragment;
        this.uri = uri;
    }

    public ChatViewHolder holder;
    public ChatMessage2 message;

    public ChatActionCoroutine(ChatViewHolder holder, ChatMessage2 message, String text, Continuation continuation, byte kind) {
        this((File) null, null, text, continuation, kind);
        this.holder = holder;
        this.message = message;
    }
}
