/*
 * Forwards start calls to a launcher held in a shared AtomicReference, which can be filled in
 * after this object exists.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredOperation extends BaseLauncher {
    public final AtomicReference target;

    public DeferredOperation(AtomicReference atomicReference) {
        this.target = atomicReference;
    }

    @Override
    public void start(Object input) {
        BaseLauncher baseLauncher = (BaseLauncher) target.get();
        if (baseLauncher != null) {
            baseLauncher.start(input);
            return;
        }
        // Without a launcher the input is dropped; only this error is logged.
        Logger.error("Operation cannot be started before fragment is in created state");
    }
}
