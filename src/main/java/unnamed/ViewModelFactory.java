/*
 * Creates view models for a ViewModelProvider, choosing the class by the variant byte given at
 * construction rather than by the requested class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

public final class ViewModelFactory implements Factory {
    public final byte variant;

    public ViewModelFactory(byte b) {
        this.variant = b;
    }

    @Override
    public ViewModel create(Class modelClass) {
        switch (this.variant) {
            case 0:
                return new PrimaryViewModel(true);
            default:
                return new FallbackViewModel();
        }
    }
}
