package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;

/** Renamed-build helpers: t = enableSavedStateHandles. */
public final class f2 {
    private f2() {
    }

    public static void t(BaseFragment fragment) {
        SavedStateHandleSupport.enableSavedStateHandles(fragment);
    }
}
