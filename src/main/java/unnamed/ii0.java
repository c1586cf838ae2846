package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The factory of a view model made in a lazily got owner: the owner's own, else the fragment's. */
public final class ii0 implements Function0<Object> {
    public final Fragment fragment;
    public final Lazy owner;

    public ii0(Fragment fragment, Lazy owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Object value = owner.getValue();
        return value instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory() : fragment.getDefaultViewModelProviderFactory();
    }
}
