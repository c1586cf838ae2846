/*
 * Gives message row holders a common place for their text view and expand icon. Subclasses pass
 * both views in along with the row's root view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A message row: its text and the icon that expands or collapses a long text. */
public abstract class ChatViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentText;
    public final ImageView expandIcon;

    public ChatViewHolder(View view, TextView contentText, ImageView expandIcon) {
        super(view);
        this.contentText = contentText;
        this.expandIcon = expandIcon;
    }
}
