package unnamed;

/**
 * The screen that shows a message's history, opened over the chat with the message's position
 * and content as arguments; its view belongs to the chat history job.
 */
public final class ChatHistoryFragment extends BaseFragment {
    /** The field holding the message being edited. */
    public android.widget.EditText contentEditText;
}
