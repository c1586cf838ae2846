/*
 * RecyclerView adapter whose behavior is fixed by the constructor used. The session constructor
 * wraps a ListDiffer that is fed through submitList, registers a CurrentListListener on it and
 * runs the store on a shared two-thread pool; count and binding then read the store's currentList.
 * The font constructor holds a fixed list of triples and highlights the font saved in the chat
 * fragment's preferences. createHolder builds the holder type that bindHolder later casts to, so
 * both methods must keep the same kind branches.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two adapters share this class. kind 0 shows font choices from a plain List, and kind 1 shows
 * chat sessions from a ListDiffer store. What each field holds depends on kind, so every method
 * branches on it.
 */
public final class MultiTypeAdapter2 extends ItemAdapter {
    /**
     * Set only by the constructors: 0 for the font list, 1 for sessions.
     */
    public final byte kind;
    /**
     * Holds a FontChooserDialog for kind 0 and a DispatchFunction for kind 1.
     */
    public final Object dialogOrOnLongClick;
    /**
     * Holds the plain List for kind 0 and the ListDiffer for kind 1.
     */
    public final Object items;
    /**
     * Holds a ChatFragment for kind 0 and a ChatSearchCallback for kind 1.
     */
    public final Object fragmentOrOnClick;

    public MultiTypeAdapter2(ChatSearchCallback callback1, DispatchFunction callback2) {
        super();
        this.kind = (byte) 1;
        new DomainFactory((byte) 14);
        // The listener gets this adapter and is added to the store's listeners only after the
        // store exists.
        CurrentListListener listener = new CurrentListListener(this);
        Object h = ListDiffer.EMPTY_LIST;
        NodeProviderCompat owner = new NodeProviderCompat(this);
        ExecutorService executor;
        // The first adapter creates one shared two-thread pool under the SharpCornerTreatment.EXECUTOR_LOCK lock. Later
        // adapters reuse it instead of starting new threads.
        synchronized (SharpCornerTreatment.EXECUTOR_LOCK) {
            executor = SharpCornerTreatment.sharedExecutor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                SharpCornerTreatment.sharedExecutor = executor;
            }
        }
        // The pool reaches the store through the executor field of a NodeProviderCompat holder.
        NodeProviderCompat wrappedExecutor = new NodeProviderCompat();
        wrappedExecutor.executor = executor;
        ListDiffer store = new ListDiffer(owner, wrappedExecutor);
        this.items = store;
        store.listeners.add(listener);
        this.fragmentOrOnClick = callback1;
        this.dialogOrOnLongClick = callback2;
    }

    /**
     * The caller's List object itself is stored, not a copy, so later changes to it are seen by
     * itemCount and bindHolder.
     */
    public MultiTypeAdapter2(List list, ChatFragment fragment, FontChooserDialog dialog) {
        super();
        this.kind = (byte) 0;
        this.items = list;
        this.fragmentOrOnClick = fragment;
        this.dialogOrOnLongClick = dialog;
    }

    @Override
    public final int itemCount() {
        // Both branches read size on every call, so the count follows the current list or store
        // contents.
        switch (this.kind) {
            case 0:
                return ((List) this.items).size();
            default:
                return ((ListDiffer) this.items).currentList.size();
        }
    }

    @Override
    public final void bindHolder(ItemViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                ChatFragment fragment = (ChatFragment) this.fragmentOrOnClick;
                // Each row is a triple: the font name first, then a nullable font resource id,
                // then an int.
                ValueTriple fontItem = (ValueTriple) ((List) this.items).get(position);
                String fontName = (String) fontItem.first;
                Integer fontResId = (Integer) fontItem.second;
                ((Number) fontItem.third).intValue();
                View itemView = holder.view;
                itemView.getClass();
                TextView textView = (TextView) itemView;
                textView.setText(fontName);
                Typeface typeface;
                // A null resource id gives the system default typeface. A lookup that throws falls
                // back to one fixed font resource.
                if (fontResId != null) {
                    try {
                        typeface = ResourcesCompat.getFont(textView.getContext(), fontResId);
                    } catch (Exception unused) {
                        typeface = ResourcesCompat.getFont(textView.getContext(), 2131296262);
                    }
                } else {
                    typeface = Typeface.DEFAULT;
                }
                textView.setTypeface(typeface);
                // Throws if the fragment's preferences helper has not been set before binding.
                SharedPreferencesHelper sharedPreferencesHelper = fragment.sharedPreferencesHelper;
                if (sharedPreferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                // A missing key and a stored null both become geologica_light, so that font counts
                // as selected by default.
                String currentFontKey = sharedPreferencesHelper.preferences.getString("selected_font", "geologica_light");
                if (currentFontKey == null) {
                    currentFontKey = "geologica_light";
                }
                // The row for the selected font gets the highlight color, and all others are white.
                if (ChatFragment.fontKeyFor(fontResId).equals(currentFontKey)) {
                    textView.setTextColor(-6266614);
                } else {
                    textView.setTextColor(Color.WHITE);
                }
                // The click listener, tagged 4, gets this row's resource id together with the
                // fragment and the dialog.
                textView.setOnClickListener(new ItemClickListener(fontResId, fragment, (FontChooserDialog) this.dialogOrOnLongClick, (byte) 4));
                return;
            default:
                // This cast holds because createHolder returns a SessionViewHolder for every kind
                // other than 0.
                SessionViewHolder sessionHolder = (SessionViewHolder) holder;
                ChatSession item = (ChatSession) ((ListDiffer) this.items).currentList.get(position);
                item.getClass();
                // The holder keeps the session it is bound to, replacing any earlier one.
                sessionHolder.session = item;
                sessionHolder.titleView.setText(item.title);
                // timestamp is read as epoch milliseconds. A new formatter uses the current
                // default locale on every bind.
                sessionHolder.dateView.setText(new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.getDefault()).format(new Date(item.timestamp)));
                return;
        }
    }

    @Override
    public final ItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                // Font rows are built in code rather than from a layout file: full width,
                // wrap-content height, 18sp text, centered.
                TextView textView = new TextView(viewGroup.getContext());
                // Padding is in raw pixels, not dp.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(32, 16, 32, 16);
                textView.setTextSize(18.0f);
                textView.setGravity(Gravity.CENTER);
                textView.setClickable(true);
                return new FontViewHolder(textView);
            default:
                // With attachToRoot false, RecyclerView attaches the row itself. Each holder gets
                // the two callbacks stored for kind 1.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558482, viewGroup, false);
                return new SessionViewHolder(Objects.requireNonNull(inflate), (ChatSearchCallback) this.fragmentOrOnClick, (DispatchFunction) this.dialogOrOnLongClick);
        }
    }

    /** Shows the saved chats given (kind 1). */
    public final void submitList(List list) {
        ((ListDiffer) this.items).submit(list);
    }
}
