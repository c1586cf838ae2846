/*
 * Builds an activity-result contract from a kind byte, and offers a static launch that fills in
 * coroutine defaults. Kind 5 is the only kind it knows, and it gives the GetContent contract; any
 * other kind throws while the holder is being built.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;

/** Helpers (enableSavedStateHandles, launch) and an activity-result contract by kind. */
public final class ResultContractHolder {
    private ResultContractHolder() {
    }

    /** The activity-result contract a kind stands for: 5 gets a document's content (mime type in, Uri out). */
    public androidx.activity.result.contract.ActivityResultContract contract;

    public ResultContractHolder(byte kind) {
        // Rejecting every other kind means the public constructor never returns with contract
        // unset.
        if (kind == 5) {
            contract = new androidx.activity.result.contract.ActivityResultContracts.GetContent();
        } else {
            throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }

    /** Starts the block in the scope (launch with its defaults: no extra context, started at once). */
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int defaults) {
        // A null context becomes EmptyCoroutineContext and a null start becomes
        // CoroutineStart.DEFAULT; the defaults mask is not read, so the nulls alone choose.
        return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                start == null ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }
}
