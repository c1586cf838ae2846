package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** The renamed build's ViewModelProvider.Factory. */
public interface ProviderResult extends ViewModelProvider.Factory {
}
