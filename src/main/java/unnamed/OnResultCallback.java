/*
 * The default onActivityResult forwards every result to onResult unchanged, so implementers only
 * write onResult.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** An activity result callback under the name the screens give it: onResult. */
public interface OnResultCallback extends ActivityResultCallback {
    void onResult(Object value);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
