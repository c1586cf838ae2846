/*
 * A static entry point for Java callers; it forwards the view model to
 * StdlibHelpers.viewModelScope and returns the scope it gives.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine scope of a view model. */
public final class Scopes {
    private Scopes() {
    }

    public static CoroutineScope viewModelScope(AppContext viewModel) {
        return StdlibHelpers.viewModelScope(viewModel);
    }
}
