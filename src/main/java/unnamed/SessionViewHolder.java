/*
 * Views are looked up once. session is set when a row is bound, and both listeners read it at tap
 * time, doing nothing while it is null. The long-press listener always returns true, consuming the
 * press so no click follows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.github.tellerix.oxproxion.R;

/** A saved chat's row: its title and date; a tap opens it, a long press offers rename and delete. */
public final class SessionViewHolder extends ItemViewHolder {
    public final TextView titleView;
    public final TextView dateView;
    public ChatSession session;

    public SessionViewHolder(View itemView, ChatSearchCallback onClick, DispatchFunction onLongClick) {
        super(itemView);
        titleView = itemView.findViewById(R.id.session_title);
        dateView = itemView.findViewById(R.id.session_date);
        itemView.setOnClickListener(v -> {
            if (session != null) {
                onClick.invoke(session);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (session != null) {
                onLongClick.invoke(session, v);
            }
            return true;
        });
    }
}
