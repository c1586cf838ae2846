/*
 * Lets implementers take a fragment result with its arguments reversed: the listener method passes
 * (requestKey, result) on as (result, requestKey).
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** A fragment result listener that takes the result before its request key. */
public interface FragmentResultCallback extends FragmentResultListener {
    void onFragmentResult(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onFragmentResult(result, requestKey);
    }
}
