/*
 * Carries out the chat screen's scroll jumps, scroll-button refreshes, push-to-talk icon sizing
 * and TTS dismissal, with the byte code picking the branch. Some branches post a new task to the
 * RecyclerView, forming the chains 1 → 9, 2 → 6 → 15 and 5 → 7, so the later step runs on a later
 * UI-thread pass. State lives in the shared ChatFragment: its views, adapter, layout manager and
 * the autoScrollPending and homeMode flags that cases 5 and 15 write. Guarded field reads throw
 * UninitializedPropertyAccessException naming the field, so tasks must run only after the fragment
 * has set them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the chat screen's UI actions, chosen by {@link #action}.
 */
public final class ChatScrollTask implements Runnable {

    /**
     * Branch selector for run: codes 0 to 23 each have a case, and any other value falls to the
     * default, which refreshes the scroll buttons just as cases 3, 4, 11, 20 and 21 do.
     */
    public final byte action;
    /**
     * Shared target of every branch; follow-up tasks are built on this same fragment, so all steps
     * of a chain read and change one set of views and flags.
     */
    public final ChatFragment fragment;

    /**
     * Stores both values unchanged; nothing happens until run is called, as the follow-up tasks
     * posted from run are.
     */
    public ChatScrollTask(ChatFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Each call performs one branch and returns; nothing here loops or waits, and follow-ups reach
     * the UI thread only through View.post.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Toast makeText;
        ChatFragment fragment = this.fragment;
        // The byte is widened to int for the switch, so any byte outside 0 to 23, negative ones
        // included, reaches the default.
        switch (this.action) {
            case 0:
                // Hides the watermark with GONE, which also frees its layout space, unlike the
                // INVISIBLE used for the scroll buttons.
                ImageView centerWatermarkIcon = fragment.centerWatermarkIcon;
                if (centerWatermarkIcon == null) {
                    // The helper always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                    throw null;
                }
                centerWatermarkIcon.setVisibility(View.GONE);
                return;
            case 1:
                RecyclerView chatRecyclerView = fragment.chatRecyclerView;
                if (chatRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Defers the alignment step of case 9 to a later pass of the UI message queue
                // instead of running it now, so it measures views after work already queued ahead
                // of it.
                chatRecyclerView.post(new ChatScrollTask(fragment, (byte) 9));
                return;
            case 2:
                RecyclerView chatRecyclerView2 = fragment.chatRecyclerView;
                if (chatRecyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Starts the two-hop chain: case 6 posts case 15 again, so the scroll to the last
                // item runs two queue passes after this one.
                chatRecyclerView2.post(new ChatScrollTask(fragment, (byte) 6));
                return;
            case 3:
                RecyclerView chatRecyclerView3 = fragment.chatRecyclerView;
                if (chatRecyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Direction -1 asks whether content remains above the visible area and 1 whether
                // it remains below; each result drives one button.
                boolean canScrollVertically = chatRecyclerView3.canScrollVertically(-1);
                RecyclerView chatRecyclerView4 = fragment.chatRecyclerView;
                if (chatRecyclerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically2 = chatRecyclerView4.canScrollVertically(1);
                View view = fragment.scrollToTopButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden button still keeps its
                // space and the layout around it does not shift.
                view.setVisibility(canScrollVertically ? 0 : 4);
                View view2 = fragment.scrollToBottomButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view2.setVisibility(canScrollVertically2 ? 0 : 4);
                return;
            case 4:
                RecyclerView chatRecyclerView5 = fragment.chatRecyclerView;
                if (chatRecyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Same visibility refresh as case 3, recomputed from the list's current scroll
                // position each time it runs.
                boolean canScrollVertically3 = chatRecyclerView5.canScrollVertically(-1);
                RecyclerView chatRecyclerView6 = fragment.chatRecyclerView;
                if (chatRecyclerView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically4 = chatRecyclerView6.canScrollVertically(1);
                View view3 = fragment.scrollToTopButton;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                view3.setVisibility(canScrollVertically3 ? 0 : 4);
                View view4 = fragment.scrollToBottomButton;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view4.setVisibility(canScrollVertically4 ? 0 : 4);
                return;
            case 5:
                ChatAdapter chatAdapter = fragment.chatAdapter;
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // Last adapter index; with an empty list it is -1, so the branch does nothing and
                // autoScrollPending keeps whatever value it had.
                int size = chatAdapter.items.size() - 1;
                if (size >= 0) {
                    // Cleared before the jump; case 15 sets it when the last item's top had moved
                    // more than 8 px above the edge, and this branch resets it once it jumps to
                    // the end.
                    fragment.autoScrollPending = false;
                    LinearLayoutManager linearLayoutManager = fragment.layoutManager;
                    if (linearLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // The offset is measured in pixels from the list's top edge to the item's top,
                    // so -12 places the last item's top 12 px above that edge.
                    linearLayoutManager.scrollToPositionWithOffset(size, -12);
                    RecyclerView chatRecyclerView7 = fragment.chatRecyclerView;
                    if (chatRecyclerView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    }
                    // Refreshes the scroll buttons through case 7 on a later pass, after the jump
                    // has been requested, rather than from the pre-scroll state.
                    chatRecyclerView7.post(new ChatScrollTask(fragment, (byte) 7));
                    return;
                }
                return;
            case 6:
                RecyclerView chatRecyclerView8 = fragment.chatRecyclerView;
                if (chatRecyclerView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Second hop of the chain from case 2; case 15 does the actual scroll.
                chatRecyclerView8.post(new ChatScrollTask(fragment, (byte) 15));
                return;
            case 7:
                // Case 7 is the gated variant of the button refresh, reached from case 5.
                SharedPreferencesHelper lanSettings = fragment.sharedPreferencesHelper;
                if (lanSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                SharedPreferences sharedPreferences = lanSettings.preferences;
                // The refresh runs only when the scrollers_enabled preference is true; a missing
                // key counts as false and leaves both buttons as they were.
                if (!sharedPreferences.getBoolean("scrollers_enabled", false)) {
                    return;
                }
                RecyclerView chatRecyclerView9 = fragment.chatRecyclerView;
                if (chatRecyclerView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically5 = chatRecyclerView9.canScrollVertically(-1);
                RecyclerView chatRecyclerView10 = fragment.chatRecyclerView;
                if (chatRecyclerView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically6 = chatRecyclerView10.canScrollVertically(1);
                View view5 = fragment.scrollToTopButton;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                view5.setVisibility(canScrollVertically5 ? 0 : 4);
                View view6 = fragment.scrollToBottomButton;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view6.setVisibility(canScrollVertically6 ? 0 : 4);
                return;
            case 8:
                RecyclerView chatRecyclerView11 = fragment.chatRecyclerView;
                if (chatRecyclerView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Unlike the other branches, this reads the layout manager from the list itself
                // and casts it, so this path relies on the list using a LinearLayoutManager.
                RecyclerView.LayoutManager recyclerLayout = chatRecyclerView11.getLayoutManager();
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerLayout;
                ChatAdapter chatAdapter2 = fragment.chatAdapter;
                if (chatAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // Last index, or -1 for an empty list, in which case no scroll happens but
                // onManualScroll below still runs.
                int size2 = chatAdapter2.items.size() - 1;
                if (size2 >= 0) {
                    // The -1000000 px offset asks for the last item's top to sit that far above
                    // the list's top edge.
                    linearLayoutManager2.scrollToPositionWithOffset(size2, -1000000);
                }
                // The fragment is notified even when the list is empty and nothing scrolled.
                fragment.onManualScroll();
                return;
            case 9:
                ChatAdapter chatAdapter3 = fragment.chatAdapter;
                if (chatAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                int size3 = chatAdapter3.items.size() - 1;
                RecyclerView chatRecyclerView13 = fragment.chatRecyclerView;
                if (chatRecyclerView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Returns a holder only when that position currently has a laid-out view;
                // otherwise the else branch falls back to the large offset used by case 8.
                RecyclerView.ViewHolder holder = chatRecyclerView13.findViewHolderForAdapterPosition(size3);
                if (holder != null) {
                    RecyclerView chatRecyclerView14 = fragment.chatRecyclerView;
                    if (chatRecyclerView14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    }
                    // Align the last item's bottom with the list's bottom.
                    int gap = chatRecyclerView14.getHeight() - holder.itemView.getHeight();
                    // Uses the fragment's stored layout manager, not the list's getLayoutManager
                    // as case 8 does.
                    LinearLayoutManager linearLayoutManager4 = fragment.layoutManager;
                    if (linearLayoutManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // Worked example: a 1000 px list and a 300 px item give gap 700 and offset
                    // -700; an item taller than the list, say 1500 px, gives gap -500 and a
                    // positive offset of 500.
                    linearLayoutManager4.scrollToPositionWithOffset(size3, -gap);
                } else {
                    LinearLayoutManager linearLayoutManager5 = fragment.layoutManager;
                    if (linearLayoutManager5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // Without a holder there is no item height to measure, so the gap calculation
                    // is skipped and the fixed -1000000 px offset is used instead.
                    linearLayoutManager5.scrollToPositionWithOffset(size3, -1000000);
                }
                return;
            case 10:
                // The refresh runs first, so it has already happened even if the icon update below
                // then throws on an unset button.
                fragment.refreshPdfChat();
                MaterialButton materialButton = fragment.pdfChatButton;
                if (materialButton != null) {
                    materialButton.setIconResource(2131230959);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfChatButton");
                    throw null;
                }
            case 11:
                RecyclerView chatRecyclerView15 = fragment.chatRecyclerView;
                if (chatRecyclerView15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically7 = chatRecyclerView15.canScrollVertically(-1);
                RecyclerView chatRecyclerView16 = fragment.chatRecyclerView;
                if (chatRecyclerView16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Case 11 repeats the case 3 refresh unchanged.
                boolean canScrollVertically8 = chatRecyclerView16.canScrollVertically(1);
                View view7 = fragment.scrollToTopButton;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                view7.setVisibility(canScrollVertically7 ? 0 : 4);
                View view8 = fragment.scrollToBottomButton;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view8.setVisibility(canScrollVertically8 ? 0 : 4);
                return;
            case 12:
                RecyclerView chatRecyclerView17 = fragment.chatRecyclerView;
                if (chatRecyclerView17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Animated scroll to the first item, followed by onManualScroll as in cases 8, 16
                // and 17.
                chatRecyclerView17.smoothScrollToPosition(0);
                fragment.onManualScroll();
                return;
            case 13:
                ChatAdapter chatAdapter4 = fragment.chatAdapter;
                if (chatAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // The guard keeps scrollToPosition from receiving -1 on an empty list; the adapter
                // is read again below through its own null check.
                if (chatAdapter4.items.size() > 0) {
                    LinearLayoutManager linearLayoutManager6 = fragment.layoutManager;
                    if (linearLayoutManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    ChatAdapter chatAdapter5 = fragment.chatAdapter;
                    if (chatAdapter5 != null) {
                        // Plain scrollToPosition, without the -12 offset of cases 5 and 15, so the
                        // last item is only brought into view rather than placed at a set offset.
                        linearLayoutManager6.scrollToPosition(chatAdapter5.items.size() - 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                }
                return;
            case 14:
                ChatAdapter chatAdapter6 = fragment.chatAdapter;
                if (chatAdapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // Identical to case 13.
                if (chatAdapter6.items.size() > 0) {
                    LinearLayoutManager linearLayoutManager7 = fragment.layoutManager;
                    if (linearLayoutManager7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    ChatAdapter chatAdapter7 = fragment.chatAdapter;
                    if (chatAdapter7 != null) {
                        linearLayoutManager7.scrollToPosition(chatAdapter7.items.size() - 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                }
                return;
            case 15:
                // Home mode is left before the scroll: the home button is removed from layout, the
                // backcopy button shown, and the flag cleared so later runs skip this block.
                if (fragment.homeMode) {
                    View view9 = fragment.homeButton;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeButton");
                        throw null;
                    }
                    view9.setVisibility(View.GONE);
                    View view10 = fragment.backcopyButton;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                        throw null;
                    }
                    view10.setVisibility(View.VISIBLE);
                    fragment.homeMode = false;
                }
                ChatAdapter chatAdapter8 = fragment.chatAdapter;
                if (chatAdapter8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // findViewHolderForAdapterPosition returns null unless the last item is currently
                // laid out, and that choice picks between the two branches below.
                int size4 = chatAdapter8.items.size() - 1;
                RecyclerView chatRecyclerView18 = fragment.chatRecyclerView;
                if (chatRecyclerView18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                RecyclerView.ViewHolder holder2 = chatRecyclerView18.findViewHolderForAdapterPosition(size4);
                if (holder2 != null) {
                    // Threshold in pixels: a top of -5 counts as near the edge and just snaps,
                    // while -20 means the item has moved away and the pending-scroll path is
                    // taken.
                    if (holder2.itemView.getTop() >= -8) {
                        LinearLayoutManager linearLayoutManager8 = fragment.layoutManager;
                        if (linearLayoutManager8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                            throw null;
                        }
                        linearLayoutManager8.scrollToPositionWithOffset(size4, -12);
                    } else {
                        // Sets the flag that case 5 later clears and fires scrollToBottomEvent
                        // with TRUE; apart from these two steps both branches make the same -12 px
                        // snap.
                        fragment.autoScrollPending = true;
                        fragment.getViewModel().scrollToBottomEvent.setValue(Boolean.TRUE);
                        LinearLayoutManager linearLayoutManager9 = fragment.layoutManager;
                        if (linearLayoutManager9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                            throw null;
                        }
                        // Issued after the flag and the event, so both are already set when the
                        // scroll is requested.
                        linearLayoutManager9.scrollToPositionWithOffset(size4, -12);
                    }
                } else {
                    RecyclerView chatRecyclerView19 = fragment.chatRecyclerView;
                    if (chatRecyclerView19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    }
                    // Last item not laid out yet: smooth-scroll to it through the list's layout,
                    // unless the list has been emptied since (there is no last item then).
                    if (size4 >= 0 && !chatRecyclerView19.isLayoutSuppressed()) {
                        // smoothScrollToPosition is skipped while layout is suppressed, and with
                        // no layout manager only an error is logged and nothing scrolls.
                        RecyclerView.LayoutManager layout = chatRecyclerView19.getLayoutManager();
                        if (layout == null) {
                            Log.e("RecyclerView",
                                    "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            chatRecyclerView19.smoothScrollToPosition(size4);
                        }
                    }
                }
                return;
            case 16:
                RecyclerView chatRecyclerView20 = fragment.chatRecyclerView;
                if (chatRecyclerView20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // One page is the list's own height in pixels, e.g. 1200 px for a 1200 px tall
                // list.
                int height = chatRecyclerView20.getHeight();
                RecyclerView chatRecyclerView21 = fragment.chatRecyclerView;
                if (chatRecyclerView21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // A positive dy scrolls toward later items, so this pages down; case 17 negates it
                // to page up.
                chatRecyclerView21.smoothScrollBy(0, height);
                fragment.onManualScroll();
                return;
            case 17:
                RecyclerView chatRecyclerView22 = fragment.chatRecyclerView;
                if (chatRecyclerView22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                int height2 = chatRecyclerView22.getHeight();
                RecyclerView chatRecyclerView23 = fragment.chatRecyclerView;
                if (chatRecyclerView23 != null) {
                    // A negative dy moves toward earlier items by one list height; the list field
                    // is read twice, each time with its own null check.
                    chatRecyclerView23.smoothScrollBy(0, -height2);
                    fragment.onManualScroll();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
            case 18:
                fragment.resetState();
                return;
            case 19:
                View view11 = fragment.pttButton;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pttButton");
                    throw null;
                }
                // Width and height are 0 before the button has been laid out.
                int width = view11.getWidth();
                View view12 = fragment.pttButton;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pttButton");
                    throw null;
                }
                // Sizing works from the button's smaller side, so a 300 x 200 px button uses 200.
                int min = Math.min(width, view12.getHeight());
                // Icon takes 45% of the button's smaller side, but at least 64dp.
                int minIconSize = (int) (64 * fragment.getResources().getDisplayMetrics().density);
                // Worked example: 200 px gives 90 px, below a 64 dp floor of 128 px at density
                // 2.0, so 128 wins; before layout the side is 0, so the floor alone applies.
                int iconSize = (int) (min * 0.45f);
                if (iconSize < minIconSize) {
                    iconSize = minIconSize;
                }
                // Kept on the fragment as well as applied to the button.
                fragment.pttIconSize = iconSize;
                MaterialButton materialButton2 = fragment.pttButton;
                if (materialButton2 != null) {
                    // setIconSize takes pixels, matching the density-scaled floor computed above.
                    materialButton2.setIconSize(iconSize);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pttButton");
                    throw null;
                }
            case 20:
                RecyclerView chatRecyclerView24 = fragment.chatRecyclerView;
                if (chatRecyclerView24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically9 = chatRecyclerView24.canScrollVertically(-1);
                RecyclerView chatRecyclerView25 = fragment.chatRecyclerView;
                if (chatRecyclerView25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically10 = chatRecyclerView25.canScrollVertically(1);
                View view13 = fragment.scrollToTopButton;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                // Case 20 repeats the case 3 refresh.
                view13.setVisibility(canScrollVertically9 ? 0 : 4);
                View view14 = fragment.scrollToBottomButton;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view14.setVisibility(canScrollVertically10 ? 0 : 4);
                return;
            case 21:
                RecyclerView chatRecyclerView26 = fragment.chatRecyclerView;
                if (chatRecyclerView26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically11 = chatRecyclerView26.canScrollVertically(-1);
                RecyclerView chatRecyclerView27 = fragment.chatRecyclerView;
                if (chatRecyclerView27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically12 = chatRecyclerView27.canScrollVertically(1);
                View view15 = fragment.scrollToTopButton;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                // Case 21 repeats the case 3 refresh.
                view15.setVisibility(canScrollVertically11 ? 0 : 4);
                View view16 = fragment.scrollToBottomButton;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view16.setVisibility(canScrollVertically12 ? 0 : 4);
                return;
            case 22:
                Context context = fragment.getContext();
                // Shows the error toast before calling dismissTts; case 23 makes the same call
                // without the toast.
                makeText = Toast.makeText(context, "TTS error: Check TTS settings or engine", Toast.LENGTH_SHORT);
                makeText.show();
                fragment.dismissTts();
                return;
            case 23:
                fragment.dismissTts();
                return;
            default:
                // Codes outside 0 to 23 repeat the same scroll-button visibility refresh.
                RecyclerView chatRecyclerView28 = fragment.chatRecyclerView;
                if (chatRecyclerView28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically13 = chatRecyclerView28.canScrollVertically(-1);
                RecyclerView chatRecyclerView29 = fragment.chatRecyclerView;
                if (chatRecyclerView29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                boolean canScrollVertically14 = chatRecyclerView29.canScrollVertically(1);
                View view17 = fragment.scrollToTopButton;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                    throw null;
                }
                view17.setVisibility(canScrollVertically13 ? 0 : 4);
                View view18 = fragment.scrollToBottomButton;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                    throw null;
                }
                view18.setVisibility(canScrollVertically14 ? 0 : 4);
                return;
        }
    }
}
