package unnamed;

import androidx.lifecycle.ViewModel;

/** The retained view model made when no other kind is asked for. */
public final class FallbackViewModel extends ViewModel {
}
