/*
 * An abstract ActivityResultContract that forwards createIntent, parseResult and
 * getSynchronousResult to the contract returned by delegate, so a subclass only has to choose the
 * real contract.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/** A contract for an activity result that hands its work to the real contract it stands for. */
public abstract class ResultContract extends ActivityResultContract<Object, Object> {

    /**
     * Called again on each forwarded call, so every call uses whatever contract it returns at that
     * moment.
     */
    protected abstract ActivityResultContract<Object, Object> delegate();

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate().createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate().parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate().getSynchronousResult(context, input);
    }

    /** The emoji sequences left to the platform by default before API 34 (none here). */
    public static java.util.Set<int[]> defaultExclusions() {
        // The shared immutable empty set, so callers cannot add exclusions to it.
        return java.util.Collections.emptySet();
    }
}
