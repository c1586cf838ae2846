/*
 * Decides from a render request's mode, target and size whether a result can be reused. Mode
 * ordinal 0 gives false and ordinal 1 gives true. Ordinal 2 gives true only if the size is a
 * placeholder, or if the target's image view is the same non-null view the size is measured from.
 * Any other ordinal goes through Errors.noWhenBranch and gives false.
 */
package unnamed;

import android.widget.ImageView;

public abstract class ImageResultChecker {
    public static final ContentSource DEFAULT_HANDLER = new ContentSource();

    public static final boolean isReusable(RenderRequest request) {
        RequestType operation = request.mode;
        ImageTarget target = request.target;
        SizeSource size = request.size;
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                Errors.noWhenBranch();
                return false;
            }
            if (!(size instanceof PlaceholderSize)) {
                if (!(target instanceof AnimatableTarget) || !(size instanceof ViewSize)) {
                    return false;
                }
                AnimatableTarget animatableTarget = (AnimatableTarget) target;
                ViewSize viewSize = (ViewSize) size;
                ImageView imageView = animatableTarget.view;
                // For example, a target wrapping view A checked against a ViewSize of view B gives
                // false, and so does a target with no view.
                if (imageView == null || imageView != viewSize.view) {
                    return false;
                }
            }
        }
        return true;
    }
}
