/*
 * Shows a message's current content in an editable field and, from the toolbar, either passes the
 * edit to the dispatcher or leaves without change. The field is only set once the view exists, so
 * nothing should read contentEditText before onViewCreated has run.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import io.github.tellerix.oxproxion.R;

/**
 * The screen that edits a message where it stands, opened over the chat with the message's
 * position and content as arguments (ChatActionHandler2 kind 4); Save hands the text back under
 * "edit_request_key" (CallbackDispatcher kind 3).
 */
public final class ChatHistoryFragment extends BaseFragment {
    /** The field holding the message being edited. */
    public android.widget.EditText contentEditText;

    public ChatHistoryFragment() {
        // Inflating the edit layout through the base class's constructor is what lets
        // onViewCreated find the input and toolbar by id.
        super(R.layout.fragment_edit_message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentEditText = view.findViewById(R.id.edit_message_input);
        contentEditText.setText(requireArguments().getString("content"));
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, (byte) 3));
        // Going back pops this screen off the parent's back stack and returns nothing, so the chat
        // keeps the message as it was.
        toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
    }
}
