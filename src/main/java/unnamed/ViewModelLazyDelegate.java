/*
 * Wraps AndroidX ViewModelLazy. The producers run only on the first getValue, which gets or
 * creates the view model in the store and then returns that same instance on later calls.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;

/** A view model got from its owner's store on first use (ViewModelLazy: class, store, factory, extras). */
public final class ViewModelLazyDelegate {
    private final ViewModelLazy<ViewModel> lazy;

    @SuppressWarnings("unchecked")
    public ViewModelLazyDelegate(KotlinClassRef viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy<>(viewModelClass.kotlinClass, storeProducer, factoryProducer, extrasProducer);
    }

    public ViewModel getValue() {
        return lazy.getValue();
    }
}
