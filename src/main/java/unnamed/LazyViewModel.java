/*
 * Gets a view model from the owner's store through androidx's ViewModelLazy and keeps the last
 * value read.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** A view model got from its owner's store on first use. */
public final class LazyViewModel implements Lazy<ViewModel> {
    private final ViewModelLazy<ViewModel> lazy;

    /** The value once got (getValue keeps it here). */
    public Object target;

    @SuppressWarnings("unchecked")
    public LazyViewModel(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        // The four producers are passed unchanged; the store, factory and extras are fetched only
        // on the first getValue.
        this.lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public ViewModel getValue() {
        ViewModel value = lazy.getValue();
        // Refreshed on every read, so target stays null until getValue has been called at least
        // once.
        target = value;
        return value;
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
