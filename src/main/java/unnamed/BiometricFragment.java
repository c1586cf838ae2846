package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** The headless fragment that runs a biometric prompt for its activity. */
public final class BiometricFragment extends BaseFragment {
    /** The prompt's state, shared with the activity that asked for it. */
    public ViewModelBase e0;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e0 = new ViewModelProvider(requireActivity()).get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ViewModelBase.class.getCanonicalName(),
                ViewModelBase.class);
    }

    /** Drops the signal of an earlier prompt, so the next one gets a fresh one. */
    public final void X() {
        e0.cancellationSignalProvider = null;
    }

    /** Reports the error to the client and removes this fragment. */
    public final void Y(int errorCode, CharSequence errString) {
        new AuthCallbackAdapter(e0).onError(errorCode, errString);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
