/*
 * Looks each child view up once, when the row is created, so binding a reused row only sets its
 * content. A layout missing one of these ids leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.tellerix.oxproxion.R;

/** A system message's row: its title, its text shown when expanded, the expand arrow and its menu button. */
public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailsView;
    public final View expandIcon;
    public final View actionButton;

    public SelectableViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        detailsView = itemView.findViewById(R.id.item_details);
        expandIcon = itemView.findViewById(R.id.expand_icon);
        actionButton = itemView.findViewById(R.id.item_action);
    }
}
