package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

/**
 * A Fragment as the renamed screens see it: O registers for an activity result, P/Q are the
 * activity and context, o the view's lifecycle owner, y makes the view and J sets it up.
 */
public abstract class xb0 extends BaseFragment {
    public final Object O(ActivityResultCallback callback, f2 contract) {
        return new rb0(registerForActivityResult(contract.contract, callback));
    }

    public final Activity P() {
        return requireActivity();
    }

    public final Context Q() {
        return requireContext();
    }

    public final bd0 o() {
        return new bd0(getViewLifecycleOwner());
    }

    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void J(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        J(view);
    }

    public final android.content.res.Resources m() {
        return getResources();
    }

    public final androidx.fragment.app.FragmentManager l() {
        return getParentFragmentManager();
    }

    public final void T(Bundle arguments) {
        setArguments(arguments);
    }
}
