package io.github.tellerix.oxproxion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ChooserConfirmListener;
import unnamed.SelectableItem;
import unnamed.SharedPreferencesHelper;

/**
 * Opened on text selected in another app: a dialog picks the system message for it, then the
 * chat gets the text, sent at once (Send) or left in the input (Edit).
 */
public final class ChooserActivity extends BaseActivity {
    /** How the chat is brought up for the text: over this task, the chat on top. */
    public static final int FLAG = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;

    private String sharedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        if (text == null) {
            finish();
            return;
        }
        sharedText = text.toString();

        SharedPreferencesHelper prefs = new SharedPreferencesHelper(this);
        ArrayList<SelectableItem> items = new ArrayList<>();
        items.add(prefs.getDefaultSystemMessage());
        items.addAll(prefs.getSystemMessages());
        SelectableItem selected = prefs.getSelectedSystemMessage();
        ArrayList<String> titles = new ArrayList<>();
        for (SelectableItem item : items) {
            titles.add(item.title);
        }

        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        // The stored selection starts checked; one that is gone leaves no row checked.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title.equals(selected.title) && items.get(i).text.equals(selected.text)) {
                listView.setItemChecked(i, true);
            }
        }
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText("New chat");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(listView);
        content.addView(checkBox);

        String modelId = prefs.getSelectedModelId();
        new MaterialAlertDialogBuilder(this)
                .setTitle("System message")
                .setView(content)
                .setPositiveButton("Send", new ChooserConfirmListener(listView, items, prefs, checkBox, this, modelId, (byte) 0))
                .setNeutralButton("Edit", new ChooserConfirmListener(listView, items, prefs, checkBox, this, modelId, (byte) 1))
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    /**
     * Hands the text to the chat on the model: a new chat when clearChat, sent when autoSend, put
     * in the input when inputOnly.
     */
    public void applySelection(String modelId, boolean clearChat, boolean autoSend, boolean inputOnly) {
        new SharedPreferencesHelper(this).setSelectedModelId(modelId);
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(FLAG)
                .putExtra("shared_text", sharedText)
                .putExtra("clear_chat", clearChat)
                .putExtra("autosend", autoSend)
                .putExtra("input_only", inputOnly);
        startActivity(intent);
        finish();
    }
}
