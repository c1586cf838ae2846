/*
 * A no-argument function that builds a separate, new RequestAttributes each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes a new, empty registry of installed plugins. */
public final class PluginRegistryFactory implements Function0 {
    public final byte kind;

    public PluginRegistryFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new RequestAttributes();
    }
}
