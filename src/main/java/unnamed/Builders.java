/*
 * Maps a kind byte to an AndroidX activity-result contract. It also holds static helpers:
 * list-to-array conversion, shared markers, a debug hex string, an emoji font lookup and a
 * coroutine launch that fills in defaults from a bitmask.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * The contracts the app asks results with, picked by kind: 4 asks for one permission, 5 gets a
 * document's content, 20 starts an activity for its IntentResult, 21 opens a document, 22 gets
 * several contents.
 */
public final class Builders extends ResultContract {
    public final byte kind;

    public Builders(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ActivityResultContract<Object, Object> delegate() {
        // Each call makes a new contract; an unknown kind throws instead of returning null.
        switch (kind) {
            case 4:
                return (ActivityResultContract) new ActivityResultContracts.RequestPermission();
            case 20:
                return new IntentResult.Contract();
            case 21:
                return (ActivityResultContract) new ActivityResultContracts.OpenDocument();
            case 22:
                return (ActivityResultContract) new ActivityResultContracts.GetMultipleContents();
            case 5:
                // A document's content: a mime type in, its Uri out.
                return (ActivityResultContract) new ActivityResultContracts.GetContent();
            default:
                throw new IllegalStateException("No contract of kind " + kind);
        }
    }

    /** The list's type descriptions as an array; a null or empty list gives an empty array. */
    public static TypeInfo[] toTypeArray(List types) {
        if (types == null || types.isEmpty()) {
            // Returns a new empty array on each call rather than a shared one.
            return new TypeInfo[0];
        }
        // toArray takes its element type from the zero-length array and returns a new array sized
        // to the list.
        return (TypeInfo[]) types.toArray(new TypeInfo[0]);
    }

    /** Marks the next link of a closed lock-free list node. */
    public static final Object CLOSED = new NamedMarker("CLOSED", (byte) 3);

    /** The empty list of continuations to resume. */
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];

    /** The object's identity hash code in hex, as coroutine debug strings show it. */
    public static String hexAddress(Object value) {
        // Uses the identity hash, not hashCode, so classes that override hashCode still show a
        // per-object value.
        return Integer.toHexString(System.identityHashCode(value));
    }

    /** The emoji font provider of this device, or null when it has none (emoji2's default config). */
    public static ProviderInfo findProviderInfo(android.content.Context context) {
        // emoji2's DefaultEmojiCompatConfig.create returns null when no font provider is found;
        // otherwise a new loader is built for the same context.
        return androidx.emoji2.text.DefaultEmojiCompatConfig.create(context) == null ? null : new ProviderInfo(new FontRequestLoader(context));
    }

    /** Starts the block in the scope (kotlinx launch); the mask's bits 1 and 2 take the default context and start. */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int defaults) {
        // Example: defaults 3 ignores both context and start, giving EmptyCoroutineContext and
        // CoroutineStart.DEFAULT; defaults 1 keeps the given start.
        return kotlinx.coroutines.BuildersKt.launch(scope,
                (defaults & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }
}
