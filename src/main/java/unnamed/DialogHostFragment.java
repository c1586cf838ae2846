/*
 * Keeps a public reference to a dialog next to whatever DialogFragment manages itself.
 */
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/** A DialogFragment that keeps the dialog it shows. */
public class DialogHostFragment extends DialogFragment {
    public Dialog dialog;
}
