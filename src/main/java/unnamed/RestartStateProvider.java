/*
 * Supplies a saved-state Bundle in one of two modes, fixed by the constructor used. Built from a
 * StateOwner (kind 0), saveState calls the owner's onSaveState and returns a new empty Bundle.
 * Built from a ChatExporter (kind 1), it registers itself under androidx.savedstate.Restarter and
 * saves its own set as the classes_to_restore string list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RestartStateProvider implements BundleProvider {
    public final byte kind;
    public final Object state;

    public RestartStateProvider(ChatExporter chatExporter) {
        this.kind = (byte) 1;
        // LinkedHashSet keeps insertion order and drops duplicates, so each name is saved once, in
        // the order it was first added.
        this.state = new LinkedHashSet();
        // kind and state are assigned before this object is registered, so it is complete when the
        // exporter receives it.
        chatExporter.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        byte kind = this.kind;
        Object obj = this.state;
        switch (kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((StateOwner) obj).onSaveState();
                return bundle;
            default:
                Bundle restoreBundle = ProbeFrame.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                List classes = CollectionsKt.toList((LinkedHashSet) obj);
                // putStringArrayList needs an ArrayList, so toList's result is reused when it
                // already is one and copied otherwise.
                restoreBundle.putStringArrayList("classes_to_restore", classes instanceof ArrayList ? (ArrayList) classes : new ArrayList(classes));
                return restoreBundle;
        }
    }

    public RestartStateProvider(StateOwner owner) {
        this.kind = (byte) 0;
        this.state = owner;
    }
}
