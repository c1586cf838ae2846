/*
 * Runs one of three coroutine jobs chosen by the type tag given at construction. Tag 0 encodes a
 * Bitmap to PNG bytes and returns them with a copy of the bitmap. Tag 1 trims and maintains an
 * LruDiskCache under its lock. Any other tag tears down the handler held by an
 * ActionHandlerHolder. invoke builds a fresh instance through create for the given continuation
 * and runs invokeSuspend on it, so every run shares the input and tag set here.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapWorker extends SuspendLambdaBase implements Function2 {
    /**
     * Selects the job in invoke, create and invokeSuspend; 0 and 1 are matched exactly, and every
     * other value takes the holder path.
     */
    public final byte type;
    /**
     * Its runtime type must fit the tag (Bitmap, LruDiskCache or ActionHandlerHolder), or the
     * casts in create and invokeSuspend throw ClassCastException.
     */
    public final Object input;

    public BitmapWorker(Object input, Continuation completion, byte type) {
        super(2, completion);
        this.type = type;
        this.input = input;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        switch (type) {
            case 0:
                return ((BitmapWorker) this.create(continuation, scope)).invokeSuspend(unit);
            case 1:
                return ((BitmapWorker) this.create(continuation, scope)).invokeSuspend(unit);
            default:
                ((BitmapWorker) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.type) {
            case 0:
                return new BitmapWorker((Bitmap) this.input, completion, (byte) 0);
            case 1:
                return new BitmapWorker((LruDiskCache) this.input, completion, (byte) 1);
            default:
                return new BitmapWorker((ActionHandlerHolder) this.input, completion, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.type) {
            case 0: {
                // Rethrows the failure if the resumed result is a failed Result; the same check
                // opens each branch.
                ResultKt.throwOnFailure(result);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = (Bitmap) this.input;
                // PNG is lossless, so the quality of 100 has no effect on the bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] imageBytes = stream.toByteArray();
                // The copy is ARGB_8888 and immutable (false), and is returned beside the encoded
                // bytes.
                Bitmap softwareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                return new EncodedImage(imageBytes, softwareBitmap);
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                LruDiskCache cache = (LruDiskCache) this.input;
                synchronized (cache) {
                    // Skips all maintenance on a cache that has not been initialized or is already
                    // closed.
                    if (!cache.initialized || cache.closed) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // Keeps the IOException catch valid when the callee declares no checked exception.
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failed trim only sets trimFailed; the journal check below still runs.
                        cache.trimToSize();
                    } catch (IOException e) {
                        cache.trimFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // The journal is rebuilt once 2000 or more redundant operations have piled
                        // up; below that it is left alone.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal();
                        }
                    } catch (IOException e) {
                        cache.rebuildFailed = true;
                        // After a failed rebuild, journalWriter is replaced by a BufferingSink
                        // over a new DiscardingSink, so later journal writes go there instead of
                        // to the failed writer.
                        DiscardingSink sink = new DiscardingSink();
                        cache.journalWriter = new BufferingSink(sink);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                ActionHandlerHolder holder = (ActionHandlerHolder) this.input;
                RegisteredActionHandler handler = holder.handler;
                if (handler != null) {
                    HandlerHost host = handler.host;
                    // The job is cancelled first, then the target and after it the handler are
                    // removed from the host.
                    handler.job.cancel(null);
                    AnimatableTarget target = handler.target;
                    if (target != null) {
                        host.remove(target);
                    }
                    host.remove(handler);
                }
                // Cleared on every run, whether or not a handler was set.
                holder.handler = null;
                return Unit.INSTANCE;
            }
        }
    }
}
