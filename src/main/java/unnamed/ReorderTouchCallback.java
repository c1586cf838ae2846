/*
 * Lets rows be dragged to new places by moving the entry in the screen's backing list, telling its
 * adapter and saving the new order. Kind 0 saves the whole preset list once, when the drag ends in
 * clearView. Kind 1 saves prompts on every move step. Other kinds save a copy of the visible
 * messages on every step and keep row 0 fixed.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drag handling for three screens, chosen by kind: 0 for PresetsFragment, 1 for PromptFragment,
 * any other value for SystemMessagesFragment. The target must be of the type that matches kind, or
 * the casts below throw ClassCastException.
 */
public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {

    public final byte kind;
    public final BaseFragment target;

    public ReorderTouchCallback(BaseFragment target, byte kind) {
        // Dragged up and down, never swiped.
        super(3, 0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is off, so this only null-checks the holder.
        switch (kind) {
            case 0:
            case 1:
                viewHolder.getClass();
                break;
            default:
                viewHolder.getClass();
                break;
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (kind) {
            case 0:
                recyclerView.getClass();
                viewHolder.getClass();
                // The base call restores the row's default drawing before the order is saved.
                super.clearView(recyclerView, viewHolder);

                PresetsFragment fragment = (PresetsFragment) target;

                PresetStore repository = fragment.repository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }

                MultiTypeAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                ArrayList items = adapter.items;
                // Saving here gives one write per drag, however many steps it had.
                repository.save(items);
                break;
            default:
                super.clearView(recyclerView, viewHolder);
                break;
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (kind) {
            case 1:
                recyclerView.getClass();
                viewHolder.getClass();
                // Drag up and down, no swipe
                return 196611;
            case 2:
                recyclerView.getClass();
                viewHolder.getClass();
                // Only kind 2 pins the first row; getPosition is the layout position, so row 0
                // here is the top row on screen.
                return viewHolder.getPosition() <= 0 ? 0 : 196611;
            default:
                // Kind 0 and kinds above 2 use the flags given to the constructor: up and down
                // drag with no swipe.
                return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
        boolean changed = false;
        switch (kind) {
            case 0:
                recyclerView.getClass();
                viewHolder.getClass();
                int fromPosition = viewHolder.getPosition();
                int toPosition = targetViewHolder.getPosition();
                // -1 is RecyclerView.NO_POSITION; the move is refused when either row has no
                // position.
                if (fromPosition != -1 && toPosition != -1) {

                    MultiTypeAdapter adapter = ((PresetsFragment) target).adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayList items = adapter.items;
                    // A move onto its own place changes nothing but still reports true.
                    if (fromPosition != toPosition) {
                        // Removing then inserting shifts the rows between; moving 1 to 3 in [A, B,
                        // C, D] gives [A, C, D, B].
                        Object item = items.remove(fromPosition);
                        // The cast makes a non-Preset entry throw ClassCastException here, before
                        // the adapter is told.
                        items.add(toPosition, (Preset) item);
                        adapter.notifyItemMoved(fromPosition, toPosition);
                    }
                    changed = true;
                }
                return changed;
            case 1:
                recyclerView.getClass();
                viewHolder.getClass();
                int fromIndex = viewHolder.getPosition();
                int toIndex = targetViewHolder.getPosition();
                PromptFragment fragment = (PromptFragment) target;

                ArrayList items1 = fragment.items;
                // Kind 1 moves the entry as the adapter does (the rows between shift) and saves
                // on every step of the drag, not at the end.
                items1.add(toIndex, items1.remove(fromIndex));

                RecyclerView.Adapter adapter1 = fragment.promptAdapter;
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promptAdapter");
                    throw null;
                }
                adapter1.notifyItemMoved(fromIndex, toIndex);

                SharedPreferencesHelper helper3 = fragment.prefs;
                if (helper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                helper3.savePrompts(items1);
                return true;
            default:
                // The cast runs before anything else, so a wrong target type throws before any
                // list change.
                SystemMessagesFragment fragment2 = (SystemMessagesFragment) target;
                recyclerView.getClass();
                viewHolder.getClass();
                int fromPosition2 = viewHolder.getPosition();
                int toPosition2 = targetViewHolder.getPosition();
                ArrayList list = fragment2.visibleMessages;
                // Both positions must be above 0, so the first row neither moves nor takes a
                // dropped row; otherwise false is returned and nothing is saved.
                if (fromPosition2 > 0 && toPosition2 > 0) {

                    list.add(toPosition2, list.remove(fromPosition2));

                    RecyclerView.Adapter adapter2 = fragment2.adapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("systemMessageAdapter");
                        throw null;
                    }
                    adapter2.notifyItemMoved(fromPosition2, toPosition2);

                    // The save gets a separate ArrayList, not the fragment's live list.
                    List copyList = CollectionsKt.toList(list);
                    ArrayList copy = new ArrayList(copyList);

                    SharedPreferencesHelper helper4 = fragment2.prefs;
                    if (helper4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    helper4.saveVisibleMessages(copy);
                    changed = true;
                }
                // False tells ItemTouchHelper that the move did not happen.
                return changed;
        }
    }
}
