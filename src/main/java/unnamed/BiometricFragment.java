/*
 * Hosts a biometric prompt without UI, sharing one ViewModelBase with its activity and closing
 * itself after reporting an error.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** The headless fragment that runs a biometric prompt for its activity. */
public final class BiometricFragment extends BaseFragment {
    /** The prompt's state, shared with the activity that asked for it. */
    public ViewModelBase viewModel;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is the one ViewModelProvider uses for get(Class), so this fragment and its
        // activity see the same ViewModelBase instance.
        viewModel = new ViewModelProvider(requireActivity()).get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ViewModelBase.class.getCanonicalName(),
                ViewModelBase.class);
    }

    /** Drops the signal of an earlier prompt, so the next one gets a fresh one. */
    public final void clearCancellationSignal() {
        viewModel.cancellationSignalProvider = null;
    }

    /** Reports the error to the client and removes this fragment. */
    public final void sendErrorAndDismiss(int errorCode, CharSequence errString) {
        new AuthCallbackAdapter(viewModel).onError(errorCode, errString);
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
