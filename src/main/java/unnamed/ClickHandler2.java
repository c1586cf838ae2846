/*
 * Handles the settings screen's buttons, dispatching on kind: going back, opening sub-screens over
 * the settings fragment, opening web pages or an email draft, resetting or backing up stored
 * preferences, choosing chat memory, and starting export or import of conversations. Sub-screens
 * are added over the hidden settings fragment on the back stack. Preference work goes through
 * SharedPreferencesHelper's prefs, and the chat-memory dialog hands its choice to
 * DialogClickHandler2.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.Map;

import io.github.tellerix.oxproxion.R;

/** The settings screen's buttons; the kind picks the button. */
public final class ClickHandler2 implements View.OnClickListener {
    /** The chat-memory choices: the number of messages sent, the first meaning all of them. */
    public static final int[] CHAT_MEMORY_SIZES = {Integer.MAX_VALUE, 2, 4, 6, 8, 10, 20, 50};

    /**
     * Selects the button: kinds 0 to 8 and 10 have their own branch, and any other value, 9
     * included, takes the import branch.
     */
    public final byte kind;
    public final SettingsFragment host;

    public ClickHandler2(SettingsFragment host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Pops the parent manager's back stack once, undoing the most recent transaction
                // added to it.
                host.getParentFragmentManager().popBackStack();
                return;
            case 1:
                open(new InferenceSettingsFragment());
                return;
            case 2:
                open(new LicensesFragment());
                return;
            case 4:
                // Kinds 4 and 5 open a web page in whatever app handles the view intent.
                view(Intent.ACTION_VIEW, "https://openrouter.ai/docs");
                return;
            case 5:
                view(Intent.ACTION_VIEW, "https://openrouter.ai/privacy");
                return;
            case 6:
                // No recipient is set; the subject is percent-encoded so it survives as a query
                // parameter.
                view(Intent.ACTION_SENDTO, "mailto:?subject=" + Uri.encode("Feedback"));
                return;
            case 7:
                // Reset asks first; Cancel's null listener only dismisses the dialog.
                new AlertDialog.Builder(host.requireContext())
                        .setTitle("Reset configs")
                        .setMessage("Restore the default models and system messages?")
                        .setPositiveButton("Reset", (dialog, which) -> resetConfigs())
                        .setNegativeButton("Cancel", null)
                        .show();
                return;
            case 8:
                backUpSettings();
                return;
            case 10:
                chooseChatMemory();
                return;
            case 3:
                // Kind 3 starts the host's export launcher with a suggested file name.
                host.exportConversationsLauncher.launch("conversations.json");
                return;
            default:
                // 9: import saved chats from an exported document.
                host.importConversationsLauncher.launch(new String[]{"application/json", "text/plain", "application/octet-stream"});
        }
    }

    /** The chat-memory button's text for a size: "All messages" or "N messages". */
    public static String chatMemoryLabel(int size) {
        // Integer.MAX_VALUE marks all messages: 20 gives "20 messages", Integer.MAX_VALUE gives
        // "All messages".
        return size == Integer.MAX_VALUE ? "All messages" : size + " messages";
    }

    private void open(Fragment fragment) {
        // Hiding rather than replacing the host keeps its view and state alive; addToBackStack
        // lets back, or kind 0, reverse both the hide and the add.
        host.getParentFragmentManager().beginTransaction()
                .hide(host)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void view(String action, String uri) {
        try {
            // If no installed app handles the intent, the thrown ActivityNotFoundException becomes
            // a short toast instead of a crash.
            host.startActivity(new Intent(action, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            toast("No app can open this");
        }
    }

    private void toast(String text) {
        Toast.makeText(host.requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Forgets the stored models and system messages; the activity, made anew, seeds the defaults. */
    private void resetConfigs() {
        // Removes the lists and their seeded flags together in one asynchronous apply.
        new SharedPreferencesHelper(host.requireContext()).prefs.edit()
                .remove("custom_models")
                .remove("default_models_seeded")
                .remove("system_messages")
                .remove("default_system_messages_seeded")
                .apply();
        toast("Configs reset");
        // apply updates the in-memory preferences at once, so the recreated activity already reads
        // them without the removed keys.
        host.requireActivity().recreate();
    }

    /** Shares every stored setting as one JSON object. */
    private void backUpSettings() {
        SharedPreferences prefs = new SharedPreferencesHelper(host.requireContext()).prefs;
        JSONObject backup = new JSONObject();
        try {
            // getAll returns every stored key; each value is put as it comes, without type
            // conversion.
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                backup.put(entry.getKey(), entry.getValue());
            }
        } catch (org.json.JSONException e) {
            // JSONException is checked, so it is rethrown unchecked; put raises it for a
            // non-finite number such as a stored NaN float.
            throw new IllegalStateException(e);
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("application/json")
                .putExtra(Intent.EXTRA_SUBJECT, "Settings backup")
                .putExtra(Intent.EXTRA_TEXT, backup.toString());
        // The backup travels as the text extra of a send intent, through a chooser so the user
        // picks the target app.
        host.startActivity(Intent.createChooser(send, "Back up settings"));
    }

    private void chooseChatMemory() {
        // Labels are built in the same order as CHAT_MEMORY_SIZES, so a tapped index in the dialog
        // also indexes the size array.
        String[] labels = new String[CHAT_MEMORY_SIZES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = chatMemoryLabel(CHAT_MEMORY_SIZES[i]);
        }
        new AlertDialog.Builder(host.requireContext())
                .setTitle("Chat memory")
                .setItems(labels, new DialogClickHandler2(labels, new SharedPreferencesHelper(host.requireContext()), host, (byte) 1))
                .show();
    }
}
