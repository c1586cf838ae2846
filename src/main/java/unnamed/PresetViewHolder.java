/*
 * Looks up the row's views once, when the holder is made, so binding code can reuse them.
 * detailsView and summaryView are the same item_details view, so showing or hiding one does the
 * same to the other.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.tellerix.oxproxion.R;

/** A preset's row: its name, the expand arrow, the settings summary shown when expanded, and its menu button. */
public final class PresetViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView summaryView;
    public final View detailsView;
    public final View expandIcon;
    public final View actionButton;

    public PresetViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        summaryView = itemView.findViewById(R.id.item_details);
        detailsView = summaryView;
        expandIcon = itemView.findViewById(R.id.expand_icon);
        actionButton = itemView.findViewById(R.id.item_action);
    }
}
