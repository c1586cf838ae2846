/*
 * Reads child positions and sizes straight from each view's laid-out edges along one axis. Every
 * layout-manager measure (padding, space, mode) reports 0, and children are never moved.
 */
package unnamed;

import android.view.View;

/**
 * The layout form of ChatRoomOpenDelegate for one orientation (0 horizontal, 1 vertical): child
 * measures come from the child's own bounds; the layout manager gives no extent of its own.
 */
public final class BoundsOrientationHelper extends ChatRoomOpenDelegate {
    public final byte orientation;

    public BoundsOrientationHelper(PrefetchLayoutManager layoutManager, byte orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public int childEnd(View child) {
        // Orientation 0 uses left and right, any other value top and bottom; childExtentAcross
        // takes the opposite axis.
        return orientation == 0 ? child.getRight() : child.getBottom();
    }

    @Override
    public int childExtent(View child) {
        return orientation == 0 ? child.getWidth() : child.getHeight();
    }

    @Override
    public int childExtentAcross(View child) {
        return orientation == 0 ? child.getHeight() : child.getWidth();
    }

    @Override
    public int childStart(View child) {
        return orientation == 0 ? child.getLeft() : child.getTop();
    }

    @Override
    public int end() {
        // Every padding, space and measure-spec value is 0, whatever the layout manager's size.
        return 0;
    }

    @Override
    public int endInsidePadding() {
        return 0;
    }

    @Override
    public int endPadding() {
        return 0;
    }

    @Override
    public int mode() {
        return 0;
    }

    @Override
    public int modeAcross() {
        return 0;
    }

    @Override
    public int startInsidePadding() {
        return 0;
    }

    @Override
    public int totalSpace() {
        return 0;
    }

    @Override
    public int transformedChildEnd(View child) {
        // The transformed edges are just the plain edges, so view translation or scaling is not
        // reflected.
        return childEnd(child);
    }

    @Override
    public int transformedChildStart(View child) {
        return childStart(child);
    }

    /**
     * Does nothing, so offset requests leave the children where they are.
     */
    @Override
    public void offsetChildren(int amount) {
    }
}
