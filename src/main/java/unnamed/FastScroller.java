/*
 * Holds a list's scrollbar layout and visibility in public fields that other code fills in. Only
 * setState acts: it changes the state and asks the list to redraw.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scrollbar state as ScrollHandler's other kinds keep it: which bars are needed, the
 * thumbs' places and sizes, and whether it shows (state 0 hidden, 1 visible).
 */
public final class FastScroller {
    public final RecyclerView mRecyclerView;
    public int mScrollbarMinimumRange;
    public int mRecyclerViewWidth;
    public int mRecyclerViewHeight;
    public boolean mNeedVerticalScrollbar;
    public boolean mNeedHorizontalScrollbar;
    public int mVerticalThumbCenterY;
    public int mVerticalThumbHeight;
    public int mHorizontalThumbCenterX;
    public int mHorizontalThumbWidth;
    public byte mState;

    public FastScroller(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setState(int state) {
        // Narrowed to a byte; the two states, 0 and 1, fit.
        mState = (byte) state;
        // Invalidating makes the RecyclerView draw again, so a change of state shows on the next
        // frame.
        mRecyclerView.invalidate();
    }
}
