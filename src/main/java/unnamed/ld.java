package unnamed;

/** Renamed-build helpers: R = the cause behind wrapping CancellationExceptions. */
public final class ld {
    private ld() {
    }

    public static Throwable R(Throwable cause) {
        return CloseableUtils.unwrap(cause);
    }

    /** The view model's coroutine scope (viewModelScope): the chat view model's, ended when it is cleared. */
    public static kotlinx.coroutines.CoroutineScope v(AppContext viewModel) {
        return viewModel.chatScope;
    }
}
