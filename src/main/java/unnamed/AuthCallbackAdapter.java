/*
 * Relays the platform prompt's outcomes to the client's callback. Error and success first clear
 * the prompt flags on the view model, and each outcome is run on the client's executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Hands the platform prompt's outcome to the client's callback on the client's executor. */
public final class AuthCallbackAdapter {
    public final ViewModelBase viewModel;

    public AuthCallbackAdapter(ViewModelBase viewModel) {
        this.viewModel = viewModel;
    }

    private Executor executor() {
        Executor executor = viewModel.clientExecutor;
        // Without a client executor, a new MainThreadExecutor is made on each call.
        return executor != null ? executor : new MainThreadExecutor((byte) 2);
    }

    public void onError(int errorCode, CharSequence errString) {
        ViewModelBase vm = viewModel;
        vm.promptShowing = false;
        vm.awaitingResult = false;
        // The lambda reads clientCallback only when the executor runs it.
        executor().execute(() -> vm.clientCallback.onAuthenticationError(errorCode, errString));
    }

    public void onSuccess() {
        ViewModelBase vm = viewModel;
        vm.promptShowing = false;
        vm.awaitingResult = false;
        // The method reference reads clientCallback right away, so a null callback throws here on
        // the calling thread.
        executor().execute(vm.clientCallback::onAuthenticationSucceeded);
    }

    /**
     * The flags stay set because a rejected attempt does not end the prompt.
     */
    public void onFailure() {
        ViewModelBase vm = viewModel;
        executor().execute(vm.clientCallback::onAuthenticationFailed);
    }
}
