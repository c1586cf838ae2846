/*
 * A Runnable, posted with a delay, that pops the fragment's parent back stack.
 */
package unnamed;

/** Runs after a short delay (kind 12: a system message was chosen, so its screen closes back to the chat). */
public final class DelayedTask implements Runnable {
    public final SystemMessagesFragment fragment;
    public final byte kind;

    public DelayedTask(SystemMessagesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // By the time the delay ends the fragment may already be detached.
        // getParentFragmentManager would then throw, so nothing is done.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
