/*
 * Shows the chat's messages as RecyclerView rows. submit swaps in a new list and tells the view
 * only which rows changed, were added or were removed. onBindViewHolder fills a row from its
 * message, then draws any generated picture, renders assistant markdown and finally calls
 * bindActions, which reads the text just set to decide on clipping. Row buttons report (position,
 * action name) through onItemClick; the chat screen sets that hook, expandListener,
 * speechListener, fontSize and markdown. items and messages are one list, and StreamingUpdater
 * writes its last element in place.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.github.tellerix.oxproxion.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonElement;

/** The chat's messages, the user's and the assistant's, each with its text and the reasoning shown with it. */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {
    /**
     * The list the rows are drawn from. submit and StreamingUpdater.post change its contents in
     * place, so the same object stays shared with messages.
     */
    public final ArrayList<ChatMessage2> items = new ArrayList<>();
    /** Messages longer than this start clipped to four lines, with the icon that expands them. */
    public static final int LONG_MESSAGE = 300;
    /** Whether each long message (by its key) shows whole; one not in the map is collapsed. */
    public final LinkedHashMap expandedStates = new LinkedHashMap();
    /** Told after a message is expanded or collapsed. */
    public ExpandListener expandListener = () -> { };
    /** A row's action button: (position, action name). */
    public Function2 onItemClick = (position, action) -> Unit.INSTANCE;
    /** Whether a message is being read aloud, and which. */
    public boolean highlightActive;
    /**
     * The row index being spoken while highlightActive is true, or -1 when none is. bindActions
     * shows the stop icon only on the row whose position equals it.
     */
    public int highlightIndex = -1;

    /** Shows the list; the rows of unchanged messages stay as they are. */
    public void submit(List<ChatMessage2> updated) {
        // Rows 0 to common-1 exist in both lists and are compared one by one. For example, 5 old
        // and 7 new messages give common 5: changes are checked at rows 0–4 and 2 rows are
        // inserted at 5.
        int common = Math.min(items.size(), updated.size());
        int oldSize = items.size();
        // The old contents are copied before clearing, because items is emptied next and the
        // comparison below still needs them.
        List<ChatMessage2> old = new ArrayList<>(items);
        // items is replaced before any notify call, so the view already sees the new size when it
        // handles the notifications.
        items.clear();
        items.addAll(updated);
        for (int i = 0; i < common; i++) {
            // Rows are compared with equals, so a message equal to the one it replaces keeps its
            // row untouched.
            if (!old.get(i).equals(updated.get(i))) {
                notifyItemChanged(i);
            }
        }
        // Only the tail differs in length. With 7 old and 3 new messages, the removal starts at
        // row 3 and covers 4 rows (3–6).
        if (updated.size() > oldSize) {
            notifyItemRangeInserted(oldSize, updated.size() - oldSize);
        } else if (updated.size() < oldSize) {
            notifyItemRangeRemoved(updated.size(), oldSize - updated.size());
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row gets its own ImageMessageViewHolder over the same inflated view. It keeps the
        // onItemClick value current when the row is created, so the hook must be set before rows
        // are made.
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        holder.images = new ImageMessageViewHolder(this, holder.itemView, onItemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(items.get(position));
        // The text size scales 14sp by fontSize percent: 150 gives 21sp and 50 gives 7sp.
        holder.contentText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14f * fontSize / 100f);
        // Must run before bindActions, which reads the picture view's visibility to decide whether
        // the picture buttons show.
        holder.images.bindImages(withGeneratedImage(items.get(position)));
        // Only assistant messages are rendered as markdown. User text stays as bind set it, and
        // with markdown null every message stays plain.
        if (markdown != null && items.get(position).role.equals("assistant")) {
            holder.contentText.setText(markdown.render(textOf(items.get(position).content)));
        }
        // Runs last because it measures the text now shown, after any markdown rendering, to
        // choose between clipped and whole.
        bindActions(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A long message shows whole or clipped to four lines as its key's state says; the row's
     * buttons hand their action on through onItemClick. Only the user's messages can be edited.
     */
    public void bindActions(MessageViewHolder holder, int position) {
        // Expansion is stored per row position as a string key, for example "7" for row 7.
        String key = String.valueOf(position);
        boolean isLong = holder.contentText.getText().length() > LONG_MESSAGE;
        // Short messages always count as expanded. A long one is expanded only when its key maps
        // to Boolean.TRUE, so a missing entry or null means collapsed. Example: a 301-character
        // message with no entry shows 4 lines ending in an ellipsis, with the right chevron.
        boolean expanded = !isLong || Boolean.TRUE.equals(expandedStates.get(key));
        holder.contentText.setMaxLines(expanded ? Integer.MAX_VALUE : 4);
        holder.contentText.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        holder.expandIcon.setImageResource(expanded ? R.drawable.chevron_up_48px : R.drawable.chevron_right_48px);
        holder.expandIcon.setVisibility(isLong ? View.VISIBLE : View.GONE);
        holder.expandIcon.setOnClickListener(new ExpandClickListener(this, key, holder));
        holder.copyButton.setOnClickListener(new ExpandClickListener("copy", this, holder));
        // A long press saves the message's text as a file (the chat screen's "save_file").
        holder.copyButton.setOnLongClickListener(v -> {
            // getAdapterPosition is read at tap time, so a row shifted since it was bound still
            // reports its current index. Returning true consumes the long press, so no click
            // follows it.
            onItemClick.invoke(holder.getAdapterPosition(), "save_file");
            return true;
        });
        holder.editButton.setOnClickListener(new ExpandClickListener("edit", this, holder));
        // A long press edits the message where it stands (the chat screen's "edit_here").
        holder.editButton.setOnLongClickListener(v -> {
            onItemClick.invoke(holder.getAdapterPosition(), "edit_here");
            return true;
        });
        holder.deleteButton.setOnClickListener(new ExpandClickListener("delete", this, holder));
        holder.resendButton.setOnClickListener(new ExpandClickListener("resend", this, holder));
        holder.speakButton.setOnClickListener(new ExpandClickListener("speak", this, holder));
        // When a speech listener is set, it replaces the speak listener set two lines up, since a
        // view holds one click listener at a time.
        if (speechListener != null) {
            holder.speechListener = speechListener;
            holder.speakButton.setOnClickListener(new ClickAction(holder, position, (byte) 0));
        }
        holder.saveAudioButton.setOnClickListener(new ExpandClickListener("save_audio", this, holder));
        holder.captureButton.setOnClickListener(new ExpandClickListener("capture", this, holder));
        holder.pdfButton.setOnClickListener(new ExpandClickListener("pdf", this, holder));
        // The stop icon shows only on the row being read; every other row gets read_aloud. A row
        // rebound after scrolling back into view therefore picks up the right icon even though
        // setItemIcon could not reach it.
        holder.speakButton.setImageResource(highlightActive && highlightIndex == position ? R.drawable.stop_speaking : R.drawable.read_aloud);
        boolean fromUser = items.get(position).role.equals("user");
        // Edit and resend show only for role "user"; any other role hides them.
        holder.editButton.setVisibility(fromUser ? View.VISIBLE : View.GONE);
        holder.resendButton.setVisibility(fromUser ? View.VISIBLE : View.GONE);
        // A generated picture's row: share the picture, ask again (retry) or edit the prompt before it.
        boolean generated = !fromUser && holder.images.imageView.getVisibility() == View.VISIBLE;
        for (View button : new View[]{holder.images.shareButton, holder.images.retryButton, holder.images.editButton}) {
            button.setVisibility(generated ? View.VISIBLE : View.GONE);
        }
        holder.images.shareButton.setOnClickListener(v -> holder.images.sharePicture());
        // Retry and edit act on the row before the picture, the prompt that asked for it. For a
        // picture at row 0 this gives -1, which the chat screen's onMessageAction ignores.
        holder.images.retryButton.setOnClickListener(v -> onItemClick.invoke(holder.getAdapterPosition() - 1, "resend"));
        holder.images.editButton.setOnClickListener(v -> onItemClick.invoke(holder.getAdapterPosition() - 1, "edit"));
    }

    /** Told after a message is expanded or collapsed. */
    public interface ExpandListener {
        void onToggled();
    }

    /** The text a message's content shows: a JSON string as it is, a list of parts as its text parts. */
    public static String textOf(JsonElement content) {
        // bind and the markdown path both take their text from here, so plain and rendered rows
        // start from the same string.
        return AppContext.contentText(content);
    }

    /** One message's row: who wrote it, the reasoning when there is some, and the text. */
    public static final class MessageViewHolder extends ChatViewHolder {
        public final TextView role;
        public final TextView reasoning;
        public final View copyButton;
        public final View editButton;
        public final View deleteButton;
        public final View resendButton;
        public final ImageView speakButton;
        public final View saveAudioButton;
        public final View captureButton;
        /** The row's picture: the first image the message carries. */
        public ImageMessageViewHolder images;
        public final View pdfButton;

        public MessageViewHolder(View view) {
            super(view, view.findViewById(R.id.message_text), view.findViewById(R.id.expand_icon));
            role = view.findViewById(R.id.message_role);
            reasoning = view.findViewById(R.id.reasoning_text);
            copyButton = view.findViewById(R.id.copy_button);
            editButton = view.findViewById(R.id.edit_button);
            deleteButton = view.findViewById(R.id.delete_button);
            resendButton = view.findViewById(R.id.resend_button);
            speakButton = view.findViewById(R.id.speak_button);
            saveAudioButton = view.findViewById(R.id.save_audio_button);
            captureButton = view.findViewById(R.id.capture_button);
            pdfButton = view.findViewById(R.id.pdf_button);
        }

        public void bind(ChatMessage2 message) {
            role.setText(message.role.equals("user") ? R.string.role_user : R.string.role_assistant);
            // Null and empty reasoning are treated alike: the view is hidden and its text cleared,
            // so a reused row never shows an earlier message's reasoning.
            boolean hasReasoning = message.reasoning != null && !message.reasoning.isEmpty();
            reasoning.setVisibility(hasReasoning ? View.VISIBLE : View.GONE);
            reasoning.setText(hasReasoning ? message.reasoning : "");
            contentText.setText(textOf(message.content));
        }

        /** Reads a message aloud when the row's speak button is tapped. */
        public ChatActionHandler2 speechListener;
    }

    /** Whether a message is being edited, and which. */
    public boolean isEditing;
    public int editingPosition = -1;

    /** The messages' text size in percent of the normal 14sp (the font size buttons set it). */
    public int fontSize = 100;

    /** Shows every row anew, as after a font size change. */
    public void refresh() {
        // Rebinds every row, so a new fontSize reaches all messages on screen.
        notifyDataSetChanged();
    }

    /** Renders the replies' markdown; null shows them as plain text (the markdown setting off). */
    public MarkdownRenderer markdown;

    /** Turns the replies' markdown rendering on (a renderer) or off (null) and shows the rows anew. */
    public void setMarkdown(MarkdownRenderer renderer) {
        markdown = renderer;
        // Every row is rebound, so replies already shown switch at once between rendered and
        // plain.
        notifyDataSetChanged();
    }

    /** Reads a message aloud; handed to each row. */
    public ChatActionHandler2 speechListener;
    /** The scope the adapter's background work runs in. */
    public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    // What the chat screen's messages observer (ChatUiCallback kind 3) works on.

    /** The messages shown, under the name the observer reads: the same list as items. */
    public final ArrayList<ChatMessage2> messages = items;
    /** Rendered messages kept by message; entries of changed messages are dropped. */
    public final java.util.HashMap messageCache = new java.util.HashMap();
    /** Set before one message is edited: the next list only replaces the row at the index. */
    public boolean pendingItemUpdate;
    /**
     * -1 while no single-row update is pending.
     */
    public int pendingItemIndex = -1;
    /** Shows a new version of the last message (a streamed reply growing). */
    public final StreamingUpdater streamingUpdater = new StreamingUpdater();

    public final class StreamingUpdater {
        public void post(Object message) {
            // On an empty list nothing is replaced and no row is notified. Otherwise only the last
            // row is redrawn, leaving earlier rows alone while a reply grows.
            if (!items.isEmpty()) {
                items.set(items.size() - 1, (ChatMessage2) message);
                notifyItemChanged(items.size() - 1);
            }
        }
    }

    /** Draws every row again (after a setting that changes how they look). */
    public void refreshItems() {
        // Emptying the cache together with the redraw means no entry made before the setting
        // changed is kept.
        messageCache.clear();
        notifyDataSetChanged();
    }

    /** A generated picture is kept beside the message's text (its imageUrl, a file's uri or a url); the row shows it as an image part. */
    static ChatMessage2 withGeneratedImage(ChatMessage2 message) {
        // A message without imageUrl is returned unchanged, and so is one whose file cannot be
        // read (the IOException below).
        if (message.imageUrl == null) {
            return message;
        }
        String image = message.imageUrl;
        // A "file:" uri is read whole and inlined as a base64 data url. NO_WRAP keeps the string
        // free of line breaks. Any other value, such as an https url, is used unchanged.
        if (image.startsWith("file:")) {
            try {
                image = "data:image;base64," + android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(image))), android.util.Base64.NO_WRAP);
            } catch (java.io.IOException e) {
                return message;
            }
        }
        // The result keeps the role and carries a single content part,
        // {"type":"image_url","image_url":{"url":...}}. It goes only to bindImages, so the text
        // bound earlier is untouched.
        kotlinx.serialization.json.JsonObject url = new kotlinx.serialization.json.JsonObject(java.util.Map.of("url", kotlinx.serialization.json.JsonElementKt.JsonPrimitive(image)));
        return new ChatMessage2(message.role, new kotlinx.serialization.json.JsonArray(java.util.List.of(new kotlinx.serialization.json.JsonObject(java.util.Map.of(
                "type", kotlinx.serialization.json.JsonElementKt.JsonPrimitive("image_url"), "image_url", url)))));
    }
}
