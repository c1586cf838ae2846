/*
 * Adds one registration path on top of AppCompatActivity, which hands each launcher to
 * LauncherRegistry.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: AppCompatActivity, with results registered through the app's own launchers. */
public abstract class BaseActivity extends AppCompatActivity {

    /** Registers the contract for a result and returns the launcher that starts it. */
    @SuppressWarnings("unchecked")
    public final Object registerForActivityResult(ActivityResultCallback callback, Builders contract) {
        // Putting the contract first selects the ComponentActivity overload, so Builders must be
        // an ActivityResultContract. The call must come before the activity is started, or it
        // throws IllegalStateException.
        ActivityResultLauncher<Object> launcher = registerForActivityResult(contract, callback);
        // Callers get what LauncherRegistry returns, not the raw launcher.
        return LauncherRegistry.register(launcher, contract);
    }
}
