/*
 * Runs as a two-argument suspend lambda. invoke builds a fresh instance through create and runs
 * its body at once. The body reads through blocking calls and never suspends, so each run finishes
 * in a single step. The body calls requireContext, so it needs a ChatFragment that is still
 * attached. Any throwable, checked or not, leaves invokeSuspend unwrapped through sneakyThrow.
 */
package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads a content Uri through the host's content resolver. Mode 0 returns
 * the stream's bytes. Mode 1 returns a read-only file descriptor. Any other mode returns the
 * whole text, decoded as UTF-8.
 */
public final class UriContentLoader extends SuspendLambdaBody implements Function2 {
    public final byte mode;
    public final ChatFragment host;
    public final Uri uri;
    public UriContentLoader(ChatFragment chatFragment, Uri uri, Continuation continuation, byte kind) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        mode=kind;
        host=chatFragment;
        this.uri=uri;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode=this.mode;
        kotlin.Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return switch (mode) {
            // Every mode does the same thing: it builds a fresh instance through create, then runs
            // invokeSuspend with the unit value.
            case 0 -> ((UriContentLoader)create(continuation,coroutineScope)).invokeSuspend(unit);
            case 1 -> ((UriContentLoader)create(continuation,coroutineScope)).invokeSuspend(unit);
            default -> ((UriContentLoader)create(continuation,coroutineScope)).invokeSuspend(unit);
        };

    }
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte mode=this.mode;
        Uri uri=this.uri;
        ChatFragment host=this.host;
        return switch (mode) {
            case 0 -> new UriContentLoader(host, uri, continuation, (byte) 0);
            case 1 -> new UriContentLoader(host, uri, continuation, (byte) 1);
            // Any mode other than 0 or 1 is rebuilt as mode 2, which still selects the text
            // branch.
            default -> new UriContentLoader(host, uri, continuation, (byte) 2);
        };
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int read;
            String str2;
            byte mode=this.mode;
            Uri uri=this.uri;
            ChatFragment host=this.host;
            switch (mode) {
                case 0:
                    // throwOnFailure rethrows when the body is resumed with a failed Result.
                    ResultKt.throwOnFailure(obj);
                    // openInputStream may return null, and in that case null is returned.
                    InputStream openInputStream = host.requireContext().getContentResolver().openInputStream(uri);
                    Object str = null;
                    if (openInputStream != null) {
                        try {
                            str = kotlin.io.ByteStreamsKt.readBytes(openInputStream);
                        } catch (Throwable th) {
                            // On failure the stream and the throwable go to closeFinally, and the
                            // throwable is rethrown. On success the stream is closed directly
                            // below.
                            try {
                                throw th;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(openInputStream, th);
                            }
                        }
                        openInputStream.close();
                    }
                    return str;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    // The caller owns the returned descriptor and must close it.
                    return host.requireContext().getContentResolver().openFileDescriptor(uri, "r");
                default:
                    ResultKt.throwOnFailure(obj);
                    InputStream openInputStream2 = host.requireContext().getContentResolver().openInputStream(uri);
                    String str3 = null;
                    if (openInputStream2 != null) {
                        // The content is always decoded as UTF-8, whatever encoding the source
                        // actually uses.
                        Charset charset =  kotlin.text.Charsets.UTF_8;
                        InputStreamReader inputStreamReader = new InputStreamReader(openInputStream2, charset);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        try {
                            StringBuilder sb = new StringBuilder();
                            char[] cArr = new char[8192];
                            while (true) {
                                read = bufferedReader.read(cArr);
                                // read returns -1 at the end of the stream, and any result of 0 or
                                // less also ends the loop.
                                if (read <= 0) {
                                    break;
                                }
                                sb.append(cArr, 0, read);
                            }
                            str2 = sb.toString();
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(bufferedReader, th2);
                            }
                        }
                        bufferedReader.close();
                        str3 = str2;
                    }
                    return str3;
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged; the generic cast in sneakyThrow lets a
            // checked exception pass without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Never returns normally. The return type only allows callers to write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
