/*
 * Reacts to the start-up authentication: success builds the main content, an error closes the
 * activity, and a rejected attempt only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import io.github.tellerix.oxproxion.MainActivity;

/** The start's lock: a successful authentication shows the chat, an error closes the app. */
public final class AuthResultListener implements AuthenticationListener {
    public final MainActivity activity;

    public AuthResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Toast.makeText(activity, "Authentication error: " + errString, Toast.LENGTH_SHORT).show();
        // The activity is finished after the message, so nothing of the app is shown without
        // authentication.
        activity.finish();
    }

    @Override
    public void onAuthenticationSucceeded() {
        // initContent runs only from here, after success.
        activity.initContent();
    }

    @Override
    public void onAuthenticationFailed() {
        // The activity stays open and the prompt can be tried again.
        Toast.makeText(activity, "Authentication failed", Toast.LENGTH_SHORT).show();
    }
}
