/*
 * Supplies the store, the creation extras or the owner that a lazy view model needs, each made
 * only when the lazy asks for it. The meaning of source depends on kind: for 0 and 1 it is a Lazy
 * of the owner, for any other kind a Function0 that produces it.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Parts of a view model made in an owner got lazily, by kind: 0 the owner's store, 1 its creation
 * extras, 2 the owner from its producer.
 */
public final class LazyViewModelParts implements Function0<Object> {
    public final Object source;
    public final byte kind;

    public LazyViewModelParts(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Reading the Lazy here makes the owner only when the store is first needed.
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            case 1: {
                Object owner = ((Lazy) source).getValue();
                // An owner without a default factory gets empty extras instead of failing.
                return owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            default:
                // Any kind other than 0 or 1 lands here, so source must be a Function0 for those
                // kinds.
                return ((Function0) source).invoke();
        }
    }
}
