/*
 * Holds saved-state handle bundles across save and restore. performRestore merges the pending
 * state with the state the registry hands back for the handles key, and it does so only once until
 * the next save. saveState starts from that pending state and puts in each handle's current bundle
 * under the handle's key, so the live handles win on clashes. It then clears the restored flag so
 * a later restore merges again. The handle map is made lazily from the owner given to the
 * constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateSaver implements SavedStateProvider {
    public final ChatExporter registry;
    public boolean restored;
    public final LazyProvider lazyProvider;
    public Bundle pendingState;

    public SavedStateSaver(ChatExporter chatExporter, SavedStateHandlesOwner value) {
        this.registry = chatExporter;
        BundleValueFactory bundleValueFactory = new BundleValueFactory(value, (byte) 17);
        // getValue on this provider yields the HandleMap that both save and restore walk.
        this.lazyProvider = new LazyProvider(bundleValueFactory);
    }

    @Override // unnamed.SavedStateProvider
    public final Bundle saveState() {
        Bundle bundleOf = ProbeFrame.bundleOf(new BundleEntry[0]);
        Bundle bundle = this.pendingState;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        HandleMap handleMap = (HandleMap) this.lazyProvider.getValue();
        for (Map.Entry entry : (Set<Map.Entry>) handleMap.entries.entrySet()) {
            String str = (String) entry.getKey();
            StateSource stateSource = (StateSource) ((HandleEntry) entry.getValue()).provider.handle;
            Bundle saveState = stateSource.saveState();
            // Handles with an empty bundle add no key at all.
            if (!saveState.isEmpty()) {
                bundleOf.putBundle(str, saveState);
            }
        }
        this.restored = false;
        return bundleOf;
    }

    public final void performRestore() {
        // Repeat calls do nothing until saveState clears the flag.
        if (this.restored) {
            return;
        }
        Bundle consumeRestoredState = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        Bundle bundleOf = ProbeFrame.bundleOf(new BundleEntry[0]);
        Bundle bundle = this.pendingState;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        // Registry values go in after the pending ones, so they replace any key both share; a null
        // result adds nothing.
        if (consumeRestoredState != null) {
            bundleOf.putAll(consumeRestoredState);
        }
        this.pendingState = bundleOf;
        this.restored = true;
        // The map value is discarded; the call only makes the lazy map exist once restore has run.
        HandleMap handleMap = (HandleMap) this.lazyProvider.getValue();
    }
}
