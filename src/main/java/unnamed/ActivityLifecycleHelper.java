package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public abstract class ActivityLifecycleHelper {
    /**
     * getClass() throws on a null observer. It is registered only when the activity is a lifecycle
     * owner whose lifecycle is a host lifecycle registry; otherwise nothing happens.
     */
    public static void registerCallback(Activity activity, vu0 observer) {
        observer.getClass();
        if (activity instanceof cv0) {
            fv lifecycle = ((cv0) activity).e();
            if (lifecycle instanceof fv0) {
                ((fv0) lifecycle).q(observer);
            }
        }
    }

    public static void installReportFragment(Activity activity) {
        zf1.a.Companion.getClass();
        activity.registerActivityLifecycleCallbacks(new zf1.a());
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps one report fragment per activity. executePendingTransactions adds
        // it now rather than on a later pass.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new zf1(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
