/*
 * Reacts to changes in the observed tables by running a task for the DatabaseLiveData on the main
 * thread. The task runs directly when the call is already on that thread and is otherwise posted
 * through MainThreadExecutor.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadRunner extends TableChangeObserver {
    public final DatabaseLiveData callback;

    public MainThreadRunner(String[] tableNames, DatabaseLiveData callback) {
        super(tableNames);
        this.callback = callback;
    }

    @Override
    public final void dispatch(Set tables) {
        MainThreadExecutor executorInstance = MainThreadExecutor.getInstance();
        TaskRunnable r = new TaskRunnable(this.callback, (byte) 10);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            r.run();
            return;
        }
        executorInstance.postToMainThread(r);
    }
}
