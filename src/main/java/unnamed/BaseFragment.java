/*
 * Extends Fragment with a two-argument onCreateView and a single-argument onViewCreated hook, and
 * registers results through LauncherRegistry. Its fields start as fresh holders per fragment;
 * savedFragmentState and rootView stay null until set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

/** The app's fragment base: a Fragment, optionally with the layout it inflates. */
public abstract class BaseFragment extends Fragment {
    /** The view made by onCreateView(inflater, container), kept when a task creates it. */
    public View rootView;

    /** The saved-state registry controller, the saved state bundle, the context helper and the host, as lifecycle tasks see them. */
    public final SavedStateHost savedStateHost = new SavedStateHost();
    public Bundle savedFragmentState;
    public final ContextAwareHelper contextAwareHelper = new ContextAwareHelper();
    public final FragmentHostRef hostRef = new FragmentHostRef();

    public BaseFragment() {
        super();
    }

    public BaseFragment(int layoutId) {
        // Fragment's default onCreateView inflates this layout when it is not overridden.
        super(layoutId);
    }

    /** Registers the contract for a result; the launcher it returns starts it once the fragment is created. */
    @SuppressWarnings("unchecked")
    public final Object registerForActivityResult(ActivityResultCallback callback, Builders contract) {
        // Must be called before the fragment is created, as AndroidX requires. The registered
        // launcher is held in an AtomicReference inside a DeferredOperation.
        ActivityResultLauncher<Object> launcher = registerForActivityResult(contract, callback);
        return new DeferredOperation(new AtomicReference(LauncherRegistry.register(launcher, contract)));
    }

    /** Creates the fragment's view without saved state. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // This passes a null bundle to the three-argument onCreateView. A subclass whose
        // three-argument version calls back into this one recurses without end.
        return onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs after Fragment's own onViewCreated. AppFragment calls setUpView only after
        // this returns.
        onViewCreated(view);
    }

    /** Binds the screen's views once its layout is inflated. */
    public void onViewCreated(View view) {
    }
}
