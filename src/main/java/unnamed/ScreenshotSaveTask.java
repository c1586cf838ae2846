/*
 * Holds four coroutine bodies in one class, chosen by kind. Kind 0 exports a chat message as a PDF
 * and adds its image when it has an image URL. Kind 1 shows a toast with a save result. Kind 2
 * writes a bitmap as an image file and posts a status message. Kind 3 closes a file handle's
 * stream and attaches any close failure to a cancellation exception. invoke calls create to copy
 * the fields into a fresh instance bound to the new continuation, then runs invokeSuspend on it.
 * owner, argument and context hold different types in each kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenshotSaveTask extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public Object owner;
    public final Serializable argument;
    public final Object context;

    /**
     * This constructor sets kind 3; owner is filled in later by create with the receiver passed to
     * it.
     */
    public ScreenshotSaveTask(FileHandle fileHandle, CancellationException cancellationException, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 3;
        this.context = fileHandle;
        this.argument = cancellationException;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Only kind 0 returns the body's result, which is the export result or null; the
                // other kinds return Unit.
                return ((ScreenshotSaveTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((ScreenshotSaveTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ScreenshotSaveTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ScreenshotSaveTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new ScreenshotSaveTask((ChatViewHolder) this.owner, (ChatMessage2) this.context, (String) this.argument, continuation);
            case 1:
                return new ScreenshotSaveTask((SaveResult) this.owner, (String) this.argument, (Context) this.context, continuation);
            case 2:
                return new ScreenshotSaveTask((String) this.argument, (AppContext) this.owner, (Bitmap) this.context, continuation);
            default:
                ScreenshotSaveTask screenshotSaveTask4 = new ScreenshotSaveTask((FileHandle) this.context, (CancellationException) this.argument, continuation);
                // Only kind 3 keeps the receiver, storing it as owner.
                screenshotSaveTask4.owner = obj;
                return screenshotSaveTask4;
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Each body first rethrows if the value it resumed with is a failure result.
                ResultKt.throwOnFailure(obj);
                try {
                    ChatExporter chatExporter = new ChatExporter(Objects.requireNonNull(((ChatViewHolder) this.owner).itemView.getContext()));
                    String str = ((ChatMessage2) this.context).imageUrl;
                    // A null image URL gives no Uri, so the plain export without an image runs.
                    Uri parse = str != null ? Uri.parse(str) : null;
                    if (parse != null) {
                        String uri = parse.toString();
                        return chatExporter.exportMarkdownPdfWithImage((String) this.argument, uri);
                    }
                    return chatExporter.exportMarkdownPdf((String) this.argument);
                } catch (Exception unused) {
                    return null;
                }
            case 1:
                ResultKt.throwOnFailure(obj);
                // On success the toast names the saved file from argument, for example "✅ Saved to
                // Downloads: chat.pdf".
                Toast.makeText((Context) this.context, ((SaveResult) this.owner).success ? "✅ Saved to Downloads: ".concat((String) this.argument) : "❌ Save failed", Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 2:
                AppContext appContext = (AppContext) this.owner;
                String str2 = (String) this.argument;
                ResultKt.throwOnFailure(obj);
                try {
                    // Only "jpg" and "webp" are matched; any other format, such as "bmp", gets the
                    // png extension and image/png type, while the raw format string is still
                    // passed to saveBitmap.
                    String str3 = str2.equals("jpg") ? "jpg" : str2.equals("webp") ? "webp" : "png";
                    String str4 = str2.equals("jpg") ? "image/jpeg" : str2.equals("webp") ? "image/webp" : "image/png";
                    // The name is the prefix, the current time in milliseconds and the extension,
                    // such as chat-item-<millis>.png.
                    String str5 = "chat-item-" + System.currentTimeMillis() + '.' + str3;
                    Bitmap bitmap = (Bitmap) this.context;
                    if (appContext.saveBitmap(str5, bitmap, str4, str2)) {
                        // postValue hands the status to LiveData observers, so the body may run
                        // off the main thread.
                        appContext.statusMessage.postValue(new StatusMessage("✅ Screenshot saved to Downloads!"));
                    } else {
                        appContext.statusMessage.postValue(new StatusMessage("❌ Save failed"));
                    }
                } catch (Exception e) {
                    // The exception's message is appended as is, so a message-less exception shows
                    // "null".
                    appContext.statusMessage.postValue(new StatusMessage("❌ Save failed: " + e.getMessage()));
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                ResultKt.throwOnFailure(obj);
                FileHandle fileHandle = (FileHandle) this.context;
                Object success;
                try {
                    // A failed close is caught and kept as a failure result instead of being
                    // thrown.
                    fileHandle.stream.close();
                    success = Unit.INSTANCE;
                } catch (Throwable th) {
                    success = new ResultFailure(th);
                }
                Throwable exceptionOrNull = ResultFailures.exceptionOrNull(success);
                if (exceptionOrNull != null) {
                    // The close failure is attached as suppressed to the cancellation exception,
                    // which keeps the cancellation as the main cause.
                    ExceptionsKt.addSuppressed((CancellationException) this.argument, exceptionOrNull);
                }
                return Unit.INSTANCE;
        }
    }

    public ScreenshotSaveTask(ChatViewHolder chatViewHolder, ChatMessage2 chatMessage2, String str, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 0;
        this.owner = chatViewHolder;
        this.context = chatMessage2;
        this.argument = str;
    }

    public ScreenshotSaveTask(SaveResult saveResult, String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 1;
        this.owner = saveResult;
        this.argument = str;
        this.context = context;
    }

    public ScreenshotSaveTask(String str, AppContext appContext, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 2;
        this.argument = str;
        this.owner = appContext;
        this.context = bitmap;
    }
}
