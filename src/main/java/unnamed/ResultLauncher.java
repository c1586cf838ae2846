package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/** A request a screen registered for a result (a picker, a permission, a settings page), started with its input. */
public final class ResultLauncher {
    public final ActivityResultLauncher launcher;

    public ResultLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void start(Object input) {
        launcher.launch(input);
    }
}
