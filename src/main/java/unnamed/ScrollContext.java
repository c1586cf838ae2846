/*
 * Reads the edges that edge comparisons need along one axis: kind 0 uses left, right and width,
 * and any other kind uses top, bottom and height. The parent's edges are its inner edges, inside
 * the padding. The child's edges come from its layout position, which is in the parent's
 * coordinates, so both sets share one scale.
 */
package unnamed;

import android.view.View;

/** The parent's and a child's edges along one axis (kind 0 horizontal, 1 vertical). */
public final class ScrollContext {
    public final byte kind;
    public final ChildSource layoutManager;

    public ScrollContext(ChildSource layoutManager, byte kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    public int getParentStart() {
        return kind == 0 ? layoutManager.view().getPaddingLeft() : layoutManager.view().getPaddingTop();
    }

    public int getParentEnd() {
        View view = layoutManager.view();
        // For example, a width of 1080 with right padding 24 gives an end of 1056.
        return kind == 0 ? view.getWidth() - view.getPaddingRight() : view.getHeight() - view.getPaddingBottom();
    }

    public int getChildStart(View child) {
        return kind == 0 ? child.getLeft() : child.getTop();
    }

    public int getChildEnd(View child) {
        return kind == 0 ? child.getRight() : child.getBottom();
    }

    /** The laid-out children and the view holding them. */
    public interface ChildSource {
        View childAt(int index);

        View view();
    }
}
