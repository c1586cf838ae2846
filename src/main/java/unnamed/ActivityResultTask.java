/*
 * Delivers a deferred activity result to an ActivityResultRegistry, with the kind byte choosing
 * the branch. Kind 0 unwraps an already parsed result and hands it to the registered callback, or
 * holds it until a callback is registered. Any other kind reports a failed IntentSender launch by
 * dispatching a result that carries the exception.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultTask implements Runnable {
    /**
     * 0 delivers a parsed result; every other value dispatches a send failure.
     */
    public final byte kind;
    public final ActivityResultRegistry registry;
    public final int requestCode;
    /**
     * For kind 0 this must be a WrappedDelegate, otherwise an IntentSender.SendIntentException;
     * both casts in run fail on any other type.
     */
    public final Object payload;

    public ActivityResultTask(ActivityResultRegistry activityResultRegistry, int requestCode, Object payload, byte kind) {
        this.kind = kind;
        this.registry = activityResultRegistry;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case (byte) 0:
                ActivityResultRegistry activityResultRegistry = this.registry;
                Object obj = ((WrappedDelegate) this.payload).delegate;
                // A request code with no key mapping means nobody registered for it, so the result
                // is dropped.
                String str = (String) activityResultRegistry.rcToKey.get(this.requestCode);
                if (str != null) {
                    CallbackAndContract callbackAndContract = (CallbackAndContract) activityResultRegistry.keyToCallback.get(str);
                    // No registered callback yet: keep the result until one is registered.
                    if ((callbackAndContract != null ? callbackAndContract.callback : null) == null) {
                        // Removing the raw entry under the same key means the result is held only
                        // once, in parsed form.
                        activityResultRegistry.pendingResults.remove(str);
                        activityResultRegistry.parsedPendingResults.put(str, obj);
                        return;
                    }
                    ActivityResultCallback callback = callbackAndContract.callback;
                    // The callback fires only while the key is still in launchedKeys, and removing
                    // it makes a second delivery for the same launch a no-op.
                    if (activityResultRegistry.launchedKeys.remove(str)) {
                        callback.onActivityResult(obj);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The exception travels as an intent extra with result code 0, so the receiving
                // contract can tell a failed send from a normal result.
                this.registry.dispatchResult(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
        }
    }
}
