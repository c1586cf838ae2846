/*
 * Turns the fragment callbacks into two simpler hooks. onCreateView hands off to createView and
 * drops the saved state. onViewCreated runs the base class's steps before setUpView. The other
 * methods return framework objects, wrapping the result launcher and the view lifecycle owner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

/**
 * A Fragment as the app's screens see it: activity-result registration, the host activity and
 * context, the view's lifecycle owner; createView makes the view and setUpView sets it up.
 */
public abstract class AppFragment extends BaseFragment {
    /**
     * The contract the holder carries is registered through the fragment's own
     * registerForActivityResult, and the launcher is wrapped in a ForwardingResultLauncher. As
     * with any AndroidX registration, this must happen before the fragment is created.
     */
    public final Object registerForResult(ActivityResultCallback callback, ResultContractHolder contract) {
        return new ForwardingResultLauncher(registerForActivityResult(contract.contract, callback));
    }

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached, so this
     * never returns null.
     */
    public final Activity hostActivity() {
        return requireActivity();
    }

    /**
     * The same attachment rule as hostActivity applies: requireContext throws instead of returning
     * null.
     */
    public final Context hostContext() {
        return requireContext();
    }

    /**
     * A new wrapper is built on every call, and getViewLifecycleOwner throws while the fragment
     * has no view.
     */
    public final ForwardingLifecycleOwner viewLifecycleOwner() {
        return new ForwardingLifecycleOwner(getViewLifecycleOwner());
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // A null result means the fragment has no view, and then neither onViewCreated nor
        // setUpView runs.
        return null;
    }

    public void setUpView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class's onViewCreated runs first and calls the onViewCreated(View) hook, so
        // setUpView sees a view that the hook has already handled.
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    public final android.content.res.Resources hostResources() {
        return getResources();
    }

    public final androidx.fragment.app.FragmentManager parentManager() {
        return getParentFragmentManager();
    }

    public final void applyArguments(Bundle arguments) {
        setArguments(arguments);
    }
}
