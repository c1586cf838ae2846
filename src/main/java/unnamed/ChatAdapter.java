package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.github.tellerix.oxproxion.R;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/** The chat's messages, the user's and the assistant's, each with its text and the reasoning shown with it. */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {
    public final ArrayList<ChatMessage2> messages = new ArrayList<>();

    /** Shows the list; the rows of unchanged messages stay as they are. */
    public void submit(List<ChatMessage2> updated) {
        int common = Math.min(messages.size(), updated.size());
        int oldSize = messages.size();
        List<ChatMessage2> old = new ArrayList<>(messages);
        messages.clear();
        messages.addAll(updated);
        for (int i = 0; i < common; i++) {
            if (!old.get(i).equals(updated.get(i))) {
                notifyItemChanged(i);
            }
        }
        if (updated.size() > oldSize) {
            notifyItemRangeInserted(oldSize, updated.size() - oldSize);
        } else if (updated.size() < oldSize) {
            notifyItemRangeRemoved(updated.size(), oldSize - updated.size());
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The text a message's content shows: a JSON string as it is, anything else as JSON. */
    public static String textOf(JsonElement content) {
        return content instanceof JsonPrimitive ? ((JsonPrimitive) content).getContent() : content.toString();
    }

    /** One message's row: who wrote it, the reasoning when there is some, and the text. */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView role;
        public final TextView reasoning;
        public final TextView text;

        public MessageViewHolder(View view) {
            super(view);
            role = view.findViewById(R.id.message_role);
            reasoning = view.findViewById(R.id.reasoning_text);
            text = view.findViewById(R.id.message_text);
        }

        public void bind(ChatMessage2 message) {
            role.setText(message.role.equals("user") ? R.string.role_user : R.string.role_assistant);
            boolean hasReasoning = message.reasoning != null && !message.reasoning.isEmpty();
            reasoning.setVisibility(hasReasoning ? View.VISIBLE : View.GONE);
            reasoning.setText(hasReasoning ? message.reasoning : "");
            text.setText(textOf(message.content));
        }
    }
}
