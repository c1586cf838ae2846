/*
 * Handles a dialog click in one of three ways, chosen by kind, with first, second and third cast
 * to that case's inputs. Case 0 saves or removes the selected image format under a per-key
 * preference. Case 1 turns the chosen option text into a message limit, stores it and updates a
 * button label. The default case renames a chat session when the typed title is not blank.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickHandler2(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ChatFragment fragment = (ChatFragment) this.first;
                String key = (String) this.second;
                // The ObjectRef is read when the click happens, not when the listener is built, so
                // a change made to its element before the click is used.
                ObjectRef selectedFormat = (ObjectRef) this.third;
                SharedPreferencesHelper helper = fragment.sharedPreferencesHelper;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                String format = (String) selectedFormat.element;
                SharedPreferences prefs = helper.prefs;
                // A null selection removes the entry instead of storing null. For key "abc", the
                // entry is "or_img_fmt_abc".
                if (format == null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("or_img_fmt_".concat(key));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("or_img_fmt_".concat(key), format);
                    editor.apply();
                }
                return;
            }
            case 1: {
                String[] options = (String[]) this.first;
                SharedPreferencesHelper helper = (SharedPreferencesHelper) this.second;
                SettingsFragment fragment = (SettingsFragment) this.third;
                // which is the index of the tapped item, so options must be in the same order as
                // the list shown in the dialog.
                String choice = options[which];
                String allMessages = "All messages";
                int limit;
                if (Intrinsics.areEqual(choice, "All messages")) {
                    // Integer.MAX_VALUE stands for no limit. The label code below maps it back to
                    // "All messages".
                    limit = Integer.MAX_VALUE;
                } else {
                    // Takes the number before the first space: "50 messages" splits to "50",
                    // giving 50. An option without a leading number would throw
                    // NumberFormatException.
                    limit = Integer.parseInt((String) TextHelpers.split(choice, new String[]{" "}).get(0));
                }
                helper.setMessageLimit(limit);
                TextView button = (MaterialButton) fragment.requireActivity().findViewById(2131361984);
                // The button may not be in the activity's layout, so the label is updated only
                // when it is found.
                if (button != null) {
                    button.setText(limit != Integer.MAX_VALUE ? limit + " messages" : allMessages);
                }
                dialog.dismiss();
                return;
            }
            default: {
                EditText input = (EditText) this.first;
                ChatSearchFragment fragment = (ChatSearchFragment) this.second;
                ChatSession session = (ChatSession) this.third;
                String newTitle = input.getText().toString();
                // A blank or whitespace-only title changes nothing.
                if (!StringsKt.isBlank(newTitle)) {
                    AppContext viewModel = fragment.getViewModel();
                    long sessionId = session.id;
                    // The rename runs in the view model's scope, so it can continue after the
                    // dialog and fragment are gone.
                    ResultContractHolder.launch(StdlibHelpers.viewModelScope(viewModel), null, null, new RenameSessionTask(viewModel, sessionId, newTitle, null), 3);
                }
                return;
            }
        }
    }
}
