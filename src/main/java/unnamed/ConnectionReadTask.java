/*
 * Runs one of two jobs, picked by the kind byte each constructor sets: kind 0 reads HTTP/2 frames
 * until the stream ends and then closes the connection, and kind 1 yields a view-model factory.
 * Both jobs live in execute, and invoke forwards to it so the same object also works as a Kotlin
 * Function0. The handler and reader fields hold different types in each kind and are cast to
 * match.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.ErrorCode;

public final class ConnectionReadTask implements CacheFactory, Function0<Object> {
    public final byte kind;
    public final Object handler;
    public final Object reader;

    public ConnectionReadTask(ChatSearchFragment chatSearchFragment, Lazy valueHolder) {
        this.kind = (byte) 1;
        this.reader = chatSearchFragment;
        this.handler = valueHolder;
    }

    @Override // unnamed.CacheFactory
    public final Object execute() {
        Object obj = null;
        byte b = this.kind;
        Object obj2 = this.reader;
        Object obj3 = this.handler;
        switch (b) {
            case 0:
                Http2Connection connectionHandler = (Http2Connection) obj3;
                FrameReader frameReader = (FrameReader) obj2;
                IOException iOException = null;
                ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode errorCode2 = ErrorCode.INTERNAL_ERROR;
                try {
                    // The first read passes true, so it must find the SETTINGS preface; a false
                    // result becomes an IOException and is handled like any other read failure.
                    if (!frameReader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Each frame is handed to this object as the handler; the empty loop runs
                    // until the reader reports that no frame is left.
                    while (frameReader.nextFrame(false, this)) {
                    }
                    // A clean end closes with NO_ERROR for the connection and CANCEL for the
                    // streams.
                    errorCode = ErrorCode.NO_ERROR;
                    errorCode2 = ErrorCode.CANCEL;
                } catch (IOException e) {
                    iOException = e;
                    errorCode = ErrorCode.PROTOCOL_ERROR;
                    errorCode2 = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // This runs on every path; an exception other than IOException keeps both
                    // codes at INTERNAL_ERROR and still propagates after the close.
                    connectionHandler.close(errorCode, errorCode2, iOException);
                    ImageLoaderUtils.closeQuietly(frameReader);
                }
                return Unit.INSTANCE;
            default:
                // Getting the value resolves the Lazy; the owner is only used if it also supplies
                // a default factory.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) obj3).getValue();
                // Only an owner with a non-null result wins; any other value falls back
                // to the fragment.
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    obj = value;
                }
                // obj stays null unless the owner passed the instanceof check, so this cast cannot
                // fail.
                HasDefaultViewModelProviderFactory responseCarrier = (HasDefaultViewModelProviderFactory) obj;
                if (responseCarrier != null) {
                    ViewModelProvider.Factory result = responseCarrier.getDefaultViewModelProviderFactory();
                    if (result != null) {
                        return result;
                    }
                }
                // This is reached when the owner has no default factory or its factory is null.
                return ((ChatSearchFragment) obj2).getDefaultViewModelProviderFactory();
        }
    }

    public ConnectionReadTask(Http2Connection connectionHandler, FrameReader frameReader) {
        this.kind = (byte) 0;
        this.handler = connectionHandler;
        this.reader = frameReader;
    }

    /** The same, where a Kotlin function is wanted (a view model's factory producer). */
    @Override
    public final Object invoke() {
        return execute();
    }
}
