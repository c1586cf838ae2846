/*
 * Click listener whose mode byte picks one of two actions. Mode 0 treats the target as a chat
 * message view holder and reads its text aloud. Any other mode treats the target as an
 * ItemListAdapter and passes the item at the stored position to its click listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import io.github.tellerix.oxproxion.ForegroundService;

public final class ClickAction implements View.OnClickListener {
    public final byte mode;
    public final Object target;
    public final int position;

    public ClickAction(Object obj, int i, byte b) {
        this.mode = b;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        int i = this.position;
        Object obj = this.target;
        switch (b) {
            case 0:
                ChatAdapter.MessageViewHolder holder = (ChatAdapter.MessageViewHolder) obj;
                String text = holder.contentText.getText().toString();
                // Empty text only shows a toast. Otherwise any speech already running in the
                // foreground service is stopped first, when the service exists, so two utterances
                // never overlap.
                if (text.length() > 0) {
                    ForegroundService service = ForegroundService.instance;
                    if (service != null) {
                        service.stopSpeaking(false);
                    }
                    holder.speechListener.speak(text, i);
                    return;
                }
                Toast.makeText(holder.itemView.getContext(), "No text to speak", Toast.LENGTH_SHORT).show();
                return;
            default:
                ItemListAdapter adapter = (ItemListAdapter) obj;
                // The stored position must still be a valid index into items, or get throws.
                adapter.clickListener.onItemSelected(adapter.items.get(i));
                return;
        }
    }
}
