/*
 * A zero-argument function that returns a new, empty HandleMap on every call; owner and kind are
 * stored at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes the handle map of an owner (kind 17), once asked. */
public final class BundleValueFactory implements Function0 {
    public final SavedStateHandlesOwner owner;
    public final byte kind;

    public BundleValueFactory(SavedStateHandlesOwner owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new HandleMap();
    }
}
