/*
 * Registers a state handle's provider with a saved-state registry under a tag and observes a
 * lifecycle until it is destroyed. The attached flag allows only one attachment at a time.
 */
package unnamed;

public final class LifecycleAttachment implements LifecycleEventListener, AutoCloseable {
    public final String tag;
    public final StateHandleHolder holder;
    public boolean attached;

    public LifecycleAttachment(String str, StateHandleHolder stateHandleHolder) {
        this.tag = str;
        this.holder = stateHandleHolder;
    }

    public final void attach(final ChatExporter chatExporter, ObserverRegistry observerRegistry) {
        chatExporter.getClass();
        observerRegistry.getClass();
        // A second attach before ON_DESTROY reports "Already attached" through Errors.illegalState
        // and registers nothing.
        if (!this.attached) {
            this.attached = true;
            observerRegistry.addObserver(this);
            // The holder's handle provider must be a StateProvider, or the cast throws.
            final StateProvider provider = (StateProvider) this.holder.handle.provider;
            chatExporter.registerSavedStateProvider(this.tag, provider);
            return;
        }
        Errors.illegalState("Already attached to lifecycleOwner");
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        // On destroy the flag is cleared and this observer is removed, so attach can be called
        // again later.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }
}
