/*
 * Reports a click as error 13 with the text "Cancel" through a new AuthCallbackAdapter over the
 * stored view model. dialog and which are not consulted, so any button wired to this listener
 * cancels in the same way.
 */
package unnamed;

import android.content.DialogInterface;

/** The prompt's negative button: ends the authentication as cancelled by the user. */
public final class PromptClickListener implements DialogInterface.OnClickListener {
    /** BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON */
    private static final int ERROR_NEGATIVE_BUTTON = 13;

    public final ViewModelBase viewModel;

    public PromptClickListener(ViewModelBase viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AuthCallbackAdapter(viewModel).onError(ERROR_NEGATIVE_BUTTON, "Cancel");
    }
}
