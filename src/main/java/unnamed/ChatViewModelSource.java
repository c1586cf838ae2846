/*
 * Supplies, by kind, the hosting activity's ViewModelStore, default creation extras or default
 * factory. A view model obtained through these is therefore scoped to the activity rather than the
 * fragment.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ChatViewModelSource implements Function0 {
    public final byte kind;

    /**
     * Only the fragment is kept; the activity is looked up anew on each invoke.
     */
    public ChatViewModelSource(ChatFragment chatFragment, byte b) {
        this.kind = b;
        this.fragment = chatFragment;
    }

    public final ChatFragment fragment;

    @Override
    public final Object invoke() {
        // Every kind calls requireActivity, so this must run while the fragment is attached. Any
        // kind other than 0 or 1 returns the result.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory result = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                // A null factory fails here with NullPointerException instead of being handed on.
                result.getClass();
                return result;
        }
    }
}
