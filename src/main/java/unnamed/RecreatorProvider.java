package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** Saves the names of the classes to recreate on the next start. */
public final class RecreatorProvider implements StateProvider {
    public final ChatExporter registry;
    public final Object classNames = new LinkedHashSet();

    public RecreatorProvider(ChatExporter registry) {
        this.registry = registry;
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList((LinkedHashSet) classNames));
        return bundle;
    }
}
