/*
 * Collects, for one HTTP client and plugin config, an ordered list of pending operations, each
 * paired with its continuation, plus an on-close factory made at construction. enqueue appends to
 * the list.
 */
package unnamed;

import io.ktor.util.AttributeKey;

import java.util.ArrayList;

public final class ClientPluginBuilder {
    public final HttpClient client;
    public final Object pluginConfig;
    public final SerializerFactory onClose;
    public final ArrayList hooks;

    public ClientPluginBuilder(AttributeKey asyncFlowManager, HttpClient headerScheduler, Object key) {
        // getClass() rejects a null asyncFlowManager or key. asyncFlowManager is only checked, not
        // kept.
        asyncFlowManager.getClass();
        key.getClass();
        // The second argument is stored as the client and the third as the plugin config, whatever
        // their parameter names.
        this.client = headerScheduler;
        this.pluginConfig = key;
        this.hooks = new ArrayList();
        this.onClose = new SerializerFactory((byte) 14);
    }

    /**
     * Entries are appended in call order. ArrayList itself is not synchronized.
     */
    public final void enqueue(PendingOperation operation, SuspendLambdaBase continuation) {
        // Rejects a null operation with a NullPointerException before anything is added.
        operation.getClass();
        // continuation is not null-checked, so an entry may carry a null one.
        OperationEntry entry = new OperationEntry(operation, continuation);
        this.hooks.add(entry);
    }

    /** The client the plugin works for. */
    public final HttpClient getClient() {
        return this.client;
    }
}
