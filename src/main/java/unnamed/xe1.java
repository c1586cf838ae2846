package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView view holder as the renamed build writes it: a is the item's view. */
public class xe1 extends RecyclerView.ViewHolder {
    public final View a;

    public xe1(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
