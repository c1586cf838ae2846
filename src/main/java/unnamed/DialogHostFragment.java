package unnamed;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/** The renamed build's DialogFragment: p0 is the dialog it shows. */
public class DialogHostFragment extends DialogFragment {
    public Dialog dialog;
}
