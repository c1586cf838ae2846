/*
 * Wraps an ActivityResultLauncher and passes launch, unregister and getContract to it unchanged,
 * so it acts as the wrapped launcher under another type.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/** An activity-result launcher that forwards to another launcher. */
public final class ForwardingResultLauncher extends ActivityResultLauncher<Object> {
    public final ActivityResultLauncher<Object> launcher;

    @SuppressWarnings("unchecked")
    public ForwardingResultLauncher(ActivityResultLauncher launcher) {
        // The raw launcher is stored as a launcher of Object, which is why the unchecked warning
        // is suppressed.
        this.launcher = launcher;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        // Unregistering here unregisters the wrapped launcher for everything else that holds it
        // too.
        launcher.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return launcher.getContract();
    }
}
