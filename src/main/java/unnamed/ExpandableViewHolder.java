/*
 * Finds the row's five views once, when the holder is made, so binding a recycled row only sets
 * their contents.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.tellerix.oxproxion.R;

/** A custom model's row: its name, its id shown when expanded, the expand arrow and two buttons. */
public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailsView;
    public final View expandIcon;
    public final View primaryButton;
    public final View actionButton;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id that the inflated layout lacks, and the field then
        // stays null.
        titleView = itemView.findViewById(R.id.item_title);
        detailsView = itemView.findViewById(R.id.item_details);
        expandIcon = itemView.findViewById(R.id.expand_icon);
        primaryButton = itemView.findViewById(R.id.item_primary);
        actionButton = itemView.findViewById(R.id.item_action);
    }
}
