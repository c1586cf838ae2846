/*
 * A RecyclerView scroll listener with two behaviors chosen by kind. Kind 0 drives a ChatFragment's
 * auto-scroll and its scroll-button updates. Any other kind recomputes a FastScroller's scrollbar
 * need, thumb geometry and state. target is cast to whichever type the kind expects, so a
 * mismatched pair throws ClassCastException on the first callback. onScrollStateChanged acts only
 * for kind 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollHandler extends ScrollListenerBase {
    public final byte kind;
    public final Object target;

    public ScrollHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Only the first drag that starts while at the bottom emits the event, and
                // scrollRequested blocks repeats.
                if (i == RecyclerView.SCROLL_STATE_DRAGGING && !chatFragment.scrollRequested && Intrinsics.areEqual(chatFragment.getAppContext().isAtBottom.getValue(), Boolean.TRUE)) {
                    chatFragment.scrollRequested = true;
                    chatFragment.getAppContext().scrollEvent.setValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) obj;
                // While autoScrollPending is set, each scroll step asks for the bottom again, so
                // new content stays in view.
                if (chatFragment.autoScrollPending) {
                    chatFragment.scrollToBottom();
                }
                if (chatFragment.showScrollButtons) {
                    View view = chatFragment.chatRecyclerView;
                    if (view != null) {
                        // The button update is posted to the view's queue instead of running
                        // inside the scroll callback.
                        view.post(new ChatScrollTask(chatFragment, (byte) 24));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    }
                }
                return;
            default:
                FastScroller fastScroller = (FastScroller) obj;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int i = fastScroller.mScrollbarMinimumRange;
                int computeVerticalScrollRange = fastScroller.mRecyclerView.computeVerticalScrollRange();
                int i2 = fastScroller.mRecyclerViewHeight;
                // A bar is needed on an axis only when the content is longer than the viewport and
                // the viewport is at least mScrollbarMinimumRange.
                fastScroller.mNeedVerticalScrollbar = computeVerticalScrollRange - i2 > 0 && i2 >= i;
                int computeHorizontalScrollRange = fastScroller.mRecyclerView.computeHorizontalScrollRange();
                int i3 = fastScroller.mRecyclerViewWidth;
                boolean z = computeHorizontalScrollRange - i3 > 0 && i3 >= i;
                fastScroller.mNeedHorizontalScrollbar = z;
                // With no bar on either axis, the state goes to 0 unless it is already 0.
                if (!fastScroller.mNeedVerticalScrollbar && !z) {
                    if (fastScroller.mState != 0) {
                        fastScroller.setState(0);
                        return;
                    }
                    return;
                }
                if (fastScroller.mNeedVerticalScrollbar) {
                    float f = i2;
                    // For example, height 1000, range 4000 and offset 0 give a center of (0 + 500)
                    // * 1000 / 4000 = 125 and a thumb height of min(1000, 1000000 / 4000) = 250.
                    fastScroller.mVerticalThumbCenterY = (int) (((computeVerticalScrollOffset + (f / 2.0f)) * f) / computeVerticalScrollRange);
                    fastScroller.mVerticalThumbHeight = Math.min(i2, (i2 * i2) / computeVerticalScrollRange);
                }
                if (fastScroller.mNeedHorizontalScrollbar) {
                    float f2 = i3;
                    fastScroller.mHorizontalThumbCenterX = (int) (((computeHorizontalScrollOffset + (f2 / 2.0f)) * f2) / computeHorizontalScrollRange);
                    fastScroller.mHorizontalThumbWidth = Math.min(i3, (i3 * i3) / computeHorizontalScrollRange);
                }
                byte b2 = fastScroller.mState;
                // Only state 0 or 1 moves to 1; any other state is left as it is.
                if (b2 == 0 || b2 == 1) {
                    fastScroller.setState(1);
                    return;
                }
                return;
        }
    }
}
