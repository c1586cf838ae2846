package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * What a fragment's activity-shared view model is made from, by kind: 0 the activity's store,
 * 1 its creation extras, 2 its factory, 3 the activity itself (the owner).
 */
public final class ActivityViewModelSource implements Function0<Object> {
    public final Fragment fragment;
    public final byte kind;

    public ActivityViewModelSource(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment.requireActivity();
        }
    }
}
