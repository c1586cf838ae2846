/*
 * Narrows DialogFragment's callbacks to simpler hooks. The three-argument overrides are final,
 * which routes every subclass through the hooks. The dialog is kept in a field once made.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment as the app's dialogs extend it: the dialog it shows, its view made without the
 * saved state, and that view handed on once it is made.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** The dialog this fragment shows, once it is made. */
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment builds the dialog, and it is stored before being returned so that later
        // code can reach it.
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    public final Resources requireResources() {
        // requireContext throws when the fragment is not attached.
        return requireContext().getResources();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // With a null view, DialogFragment shows the dialog without fragment content.
        return null;
    }

    public void onViewCreated(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state is dropped here, so the hook never sees it.
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The framework's onViewCreated runs first, then the hook.
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
