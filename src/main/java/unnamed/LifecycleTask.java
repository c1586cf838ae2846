/*
 * Runs one of two fragment setup steps before attachment, picked by the mode byte given at
 * construction. Mode 0 performs the attach action, enables saved state handles and restores saved
 * state. Any other mode hands the host's context to the registered context listeners.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleTask extends PreAttachListener {
    public final byte mode;
    public final BaseFragment fragment;

    public LifecycleTask(BaseFragment fragment, byte mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onPreAttached() {
        switch (this.mode) {
            case (byte) 0: {
                // Restores the saved registry state, if there is one
                BaseFragment baseFragment = this.fragment;
                ((SavedStateAttachAction) baseFragment.savedStateHost.attachAction).perform();
                SavedStateHandleSupport.enableSavedStateHandles(baseFragment);
                Bundle bundle = baseFragment.savedFragmentState;
                Bundle bundle2 = null;
                if (bundle != null) {
                    // Without saved fragment state, null is passed on to performRestore.
                    bundle2 = bundle.getBundle("registryState");
                }
                baseFragment.savedStateHost.performRestore(bundle2);
                return;
            }
            default: {
                // Stores the new value and hands it to every registered listener
                BaseFragment baseFragment2 = this.fragment;
                ContextAwareHelper helper = baseFragment2.contextAwareHelper;
                // The helper's context is set before any listener runs, so a listener reading it
                // sees the new value. Because the set is copy-on-write, listeners added or removed
                // during the loop do not change this pass.
                AvailableContext value = (AvailableContext) (helper.context = baseFragment2.hostRef.context);
                for (ContextAvailableListener update : (CopyOnWriteArraySet<ContextAvailableListener>) helper.listeners) {
                    update.onContextAvailable(value);
                }
                return;
            }
        }
    }
}
