package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Coroutine body that reads a content Uri through the host's content resolver. Mode 0 returns
 * e22.c0 of the stream. Mode 1 returns a read-only file descriptor. Any other mode returns the
 * whole text, decoded with wi.a.
 */
public final class UriContentLoader extends gs1 implements ce0 {
    public final byte mode;
    public final ChatFragment host;
    public final Uri uri;
    public UriContentLoader(ChatFragment chatFragment, Uri uri, lu continuation, byte kind) {
        super(2, continuation);
        mode=kind;
        host=chatFragment;
        this.uri=uri;
    }
    @Override
    public final Object g(Object obj, Object obj2) {
        byte mode=this.mode;
        l32 unit = l32.a;
        uv coroutineScope = (uv) obj;
        lu continuation = (lu) obj2;
        return switch (mode) {
            // Every mode does the same thing: it builds a fresh instance through l, then runs n
            // with the unit value.
            case 0 -> ((UriContentLoader)l(continuation,coroutineScope)).n(unit);
            case 1 -> ((UriContentLoader)l(continuation,coroutineScope)).n(unit);
            default -> ((UriContentLoader)l(continuation,coroutineScope)).n(unit);
        };

    }
    @Override
    public final lu l(lu continuation, Object obj) {
        byte mode=this.mode;
        Uri uri=this.uri;
        ChatFragment host=this.host;
        return switch (mode) {
            // Each copy keeps its mode, so the new instance does the same kind of read.
            case 0 -> new UriContentLoader(host, uri, continuation, (byte) 0);
            case 1 -> new UriContentLoader(host, uri, continuation, (byte) 1);
            default -> new UriContentLoader(host, uri, continuation, (byte) 2);
        };
    }
    @Override
    public final Object n(Object obj) {
        try {
            int read;
            String str2;
            byte mode=this.mode;
            Uri uri=this.uri;
            ChatFragment host=this.host;
            switch (mode) {
                case 0:
                    ul0.T(obj);
                    InputStream openInputStream = host.Q().getContentResolver().openInputStream(uri);
                    // When openInputStream returns null, the result is null rather than an error.
                    Object str = null;
                    if (openInputStream != null) {
                        try {
                            str = e22.c0(openInputStream);
                        } catch (Throwable th) {
                            // On failure the stream and the throwable go to ld.j, and the
                            // throwable is rethrown. On success the stream is closed directly
                            // below.
                            try {
                                throw th;
                            } finally {
                                ld.j(openInputStream, th);
                            }
                        }
                        openInputStream.close();
                    }
                    return str;
                case 1:
                    ul0.T(obj);
                    // The descriptor is returned open; whoever receives it is left to close it.
                    return host.Q().getContentResolver().openFileDescriptor(uri, "r");
                default:
                    ul0.T(obj);
                    InputStream openInputStream2 = host.Q().getContentResolver().openInputStream(uri);
                    String str3 = null;
                    if (openInputStream2 != null) {
                        Charset charset =  wi.a;
                        InputStreamReader inputStreamReader = new InputStreamReader(openInputStream2, charset);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        try {
                            StringBuilder sb = new StringBuilder();
                            // The text is read in chunks of 8192 chars.
                            char[] cArr = new char[8192];
                            while (true) {
                                read = bufferedReader.read(cArr);
                                // read returns -1 at end of stream; the loop also stops on 0.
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
                                ld.j(bufferedReader, th2);
                            }
                        }
                        bufferedReader.close();
                        str3 = str2;
                    }
                    return str3;
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
