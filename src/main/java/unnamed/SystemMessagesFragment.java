/*
 * A screen that lists system messages, the default one first and then the stored custom ones, with
 * search, drag-to-reorder, adding and editing. allMessages holds the full list and visibleMessages
 * the shown list that the adapter reads. reloadMessages refills both from preferences, then either
 * reapplies the current query or just refreshes the adapter. prefs and adapter are first set in
 * onViewCreated, so onResume and the list methods depend on the view having been created.
 * showEditDialog and saveMessage write edits to preferences and reload.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.tellerix.oxproxion.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class SystemMessagesFragment extends BaseFragment {

    /**
     * The adapter keeps this same list object, so filtering and reloading change its contents in
     * place instead of replacing it.
     */
    public final ArrayList<SelectableItem> visibleMessages = new ArrayList<>();
    /**
     * The unfiltered messages from the last reload, so every query starts from the full set.
     */
    public final ArrayList<SelectableItem> allMessages = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public SearchView searchView;
    public SharedPreferencesHelper prefs;
    /**
     * Both launchers are registered as field initializers, so registration happens while the
     * fragment is being constructed, before it starts, as the activity-result API requires.
     */
    public final DeferredOperation importJsonLauncher = (DeferredOperation)registerForActivityResult(
            new SystemMessagesCallback(this, (byte) 0),
            new Builders((byte) 5));
    public final DeferredOperation importTextLauncher = (DeferredOperation)registerForActivityResult(
            new SystemMessagesCallback(this, (byte) 1),
            new Builders((byte) 5));

    @Override
    public void onResume() {
        super.onResume();
        // adapter and prefs are both set only in onViewCreated, so this check keeps a resume
        // without them from doing anything.
        if (adapter != null) {
            SelectableItem newSelected = prefs.getSelectedSystemMessage();
            // The selection is read again so the adapter marks whatever preferences currently hold
            // before the list is rebuilt.
            adapter.selected = newSelected;
            reloadMessages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_messages, container, false);
    }

    @Override
    public void onViewCreated(View view) {

        Context context = requireContext();
        // Built here because it needs a context, which is available only once the fragment is
        // attached.
        prefs = new SharedPreferencesHelper(context);

        Toolbar toolbar = view.findViewById(R.id.system_messages_toolbar);
        toolbar.setNavigationOnClickListener(new SystemMessagesClickListener(this, (byte) 0));

        MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
        // Without a search item, searchView stays null, and reloadMessages then skips filtering.
        if (searchItem != null) {
            this.searchView = (SearchView) searchItem.getActionView();
            this.searchView.setQueryHint("Search system messages...");
            this.searchView.setOnQueryTextListener(new QueryTextListener(this, (byte) 19));
        } else {
            Toast.makeText(requireContext(), "Search not available", Toast.LENGTH_SHORT).show();
        }

        toolbar.setOnMenuItemClickListener(new SystemMessagesCallback(this, (byte) 2));

        SelectableItem selectedSystem = prefs.getSelectedSystemMessage();

        adapter = new MultiTypeAdapter(
                visibleMessages,
                selectedSystem, new ChatTask(this, view, (byte) 8),
                new DispatchFunction(this, (byte) 7)
        );

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        Context recyclerContext = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ReorderTouchCallback callback = new ReorderTouchCallback(this, (byte) 2);

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Runs after the adapter is set, because reloadMessages notifies it.
        reloadMessages();

        FloatingActionButton fabAdd = view.findViewById(R.id.btn_add_message);
        fabAdd.setOnClickListener(new SystemMessagesClickListener(this, (byte) 1));
    }

    public void filterMessages(String query) {
        // An empty query uses allMessages itself as the source. With no messages at all, both
        // lists are left alone and only the adapter is refreshed.
        List<SelectableItem> filtered = allMessages;

        if (!filtered.isEmpty()) {
            if (query.length() != 0) {
                filtered = new ArrayList<>();
                for (SelectableItem item : allMessages) {
                    // Matches the query anywhere in the title or text, ignoring case. For example,
                    // the query "HELP" matches the title "Get help".
                    if (StringsKt.contains(item.title, query, true) || StringsKt.contains(item.text, query, true)) {
                        filtered.add(item);
                    }
                }
            }

            visibleMessages.clear();
            visibleMessages.addAll(filtered);

            // Each visible item's selected flag is reset after filtering.
            for (SelectableItem item : visibleMessages) {
                item.isSelected = false;
            }
        }

        // Runs even when there are no messages, so the adapter always redraws.
        adapter.notifyDataSetChanged();
    }

    public void reloadMessages() {
        visibleMessages.clear();
        allMessages.clear();

        // The default message is put first in both lists, ahead of the custom ones.
        SelectableItem system = prefs.getDefaultSystemMessage();
        List<SelectableItem> customList = prefs.getSystemMessages();

        // Flags are reset on fresh copies from preferences before they enter either list.
        system.isSelected = false;
        for (SelectableItem item : customList) {
            item.isSelected = false;
        }

        visibleMessages.add(system);
        visibleMessages.addAll(customList);

        allMessages.add(system);
        allMessages.addAll(customList);

        // When a search view exists, the current query is reapplied, which also refreshes the
        // adapter. An empty query shows everything.
        if (searchView != null) {
            String query = searchView.getQuery().toString();
            filterMessages(query);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for a system message's title and text: a new one (item null) joins the stored list, an
     * edited one takes its place there. A blank title or text stores nothing.
     */
    public void showEditDialog(SelectableItem item) {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText title = new EditText(requireContext());
        title.setHint("Title");
        EditText text = new EditText(requireContext());
        text.setHint("System message");
        if (item != null) {
            title.setText(item.title);
            text.setText(item.text);
        }
        form.addView(title);
        form.addView(text);
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(item == null ? "Add system message" : "Edit system message")
                .setView(form)
                .setPositiveButton("Save", (dialog, which) -> saveMessage(item, title.getText().toString().trim(), text.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Stores the new or edited message; the chosen message, when edited, stays chosen under its new text. */
    public void saveMessage(SelectableItem old, String title, String text) {
        if (title.isEmpty() || text.isEmpty()) {
            Toast.makeText(requireContext(), "Title and message are required", Toast.LENGTH_SHORT).show();
            return;
        }
        // The edit keeps the old item's default flag. A new item is never the default.
        SelectableItem edited = new SelectableItem(title, text, old != null && old.isDefault);
        List<SelectableItem> messages = prefs.getSystemMessages();
        // indexOf uses SelectableItem equality. An old item not found in the stored list is
        // appended as new.
        int index = old == null ? -1 : messages.indexOf(old);
        // The default message is kept in its own slot and never enters the custom list. The list
        // is still written back unchanged.
        if (edited.isDefault) {
            prefs.setDefaultSystemMessage(edited);
        } else if (index == -1) {
            messages.add(edited);
        } else {
            messages.set(index, edited);
        }
        prefs.setSystemMessages(messages);
        // The comparison uses the old item, so a message that was chosen before editing stays
        // chosen under its new content.
        if (old != null && old.equals(prefs.getSelectedSystemMessage())) {
            prefs.setSelectedSystemMessage(edited);
            adapter.selected = edited;
        }
        // Reloading picks up the stored change and reapplies any active search.
        reloadMessages();
    }
}
