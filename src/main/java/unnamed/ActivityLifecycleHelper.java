package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public abstract class ActivityLifecycleHelper {
    /**
     * getClass() throws on a null observer. It is registered only when the activity is a lifecycle
     * owner whose lifecycle is a host lifecycle registry; otherwise nothing happens.
     */
    public static void registerCallback(Activity activity, LifecycleEventHolder observer) {
        observer.getClass();
        if (activity instanceof RegistryLifecycleOwner) {
            HostLifecycle lifecycle = ((RegistryLifecycleOwner) activity).getRegistryLifecycle();
            if (lifecycle instanceof HostLifecycleRegistry) {
                ((HostLifecycleRegistry) lifecycle).handleEvent(observer);
            }
        }
    }

    public static void installReportFragment(Activity activity) {
        ReportFragment.LifecycleCallbacks.Companion.getClass();
        activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps one report fragment per activity. executePendingTransactions adds
        // it now rather than on a later pass.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
