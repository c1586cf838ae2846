package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;

/** Renamed-build helpers: t = enableSavedStateHandles. */
public final class f2 {
    private f2() {
    }

    public static void t(BaseFragment fragment) {
        SavedStateHandleSupport.enableSavedStateHandles(fragment);
    }

    /** The activity-result contract a kind stands for: 5 gets a document's content (mime type in, Uri out). */
    public androidx.activity.result.contract.ActivityResultContract contract;

    public f2(byte kind) {
        if (kind == 5) {
            contract = new androidx.activity.result.contract.ActivityResultContracts.GetContent();
        } else {
            throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }
}
