/*
 * Handles clicks on a chat list row in one of two ways, picked by the constructor's argument
 * order. The (key, adapter, holder) form sets kind 0 and reports the click through the adapter's
 * onItemClick. The (adapter, key, holder) form sets kind 1 and toggles whether the row's text is
 * expanded. Expansion state is kept in the adapter's expandedStates map, keyed by message key
 * rather than by holder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import io.github.tellerix.oxproxion.R;

public final class ExpandClickListener implements View.OnClickListener {
    public final byte kind;
    public final String key;
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;

    public ExpandClickListener(ChatAdapter adapter, String key, ChatViewHolder holder) {
        this.kind = 1;
        this.adapter = adapter;
        this.key = key;
        this.holder = holder;
    }

    public ExpandClickListener(String key, ChatAdapter adapter, ChatViewHolder holder) {
        this.kind = 0;
        this.key = key;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ChatViewHolder holder = this.holder;
        String key = this.key;
        ChatAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // The position is read at click time, so it reflects moves made since binding, and
                // it can be -1 while the row is being removed.
                adapter.onItemClick.invoke(holder.getAdapterPosition(), key);
                return;
            default:
                LinkedHashMap expandedStates = adapter.expandedStates;
                // A key that has never been toggled counts as collapsed, so its first click
                // expands it.
                boolean expanded = (Boolean) expandedStates.getOrDefault(key, Boolean.FALSE);
                expandedStates.put(key, !expanded);
                TextView contentText = holder.contentText;
                // The view follows the new value: a message that was collapsed shows every line,
                // one that was expanded clips to four lines with an ending ellipsis.
                contentText.setMaxLines(expanded ? 4 : Integer.MAX_VALUE);
                contentText.setEllipsize(expanded ? TextUtils.TruncateAt.END : null);
                holder.expandIcon.setImageResource(expanded ? R.drawable.chevron_right_48px : R.drawable.chevron_up_48px);
                // The adapter's expandListener is told only after the text and icon already show
                // the new state.
                adapter.expandListener.onToggled();
                return;
        }
    }
}
