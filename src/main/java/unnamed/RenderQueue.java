package unnamed;

import io.ktor.util.AttributeKey;
import java.util.ArrayList;

public final class RenderQueue {
    public final HttpClient scheduler;
    public final Object key;
    public final NoOpCloseable lock;
    public final ArrayList entries;

    public RenderQueue(AttributeKey asyncFlowManager, HttpClient headerScheduler, Object key) {
        // getClass() rejects a null asyncFlowManager or key. asyncFlowManager is only checked, not
        // kept.
        asyncFlowManager.getClass();
        key.getClass();
        this.scheduler = headerScheduler;
        this.key = key;
        this.entries = new ArrayList();
        this.lock = new NoOpCloseable((byte) 14);
    }

    /**
     * Entries are appended in call order. ArrayList itself is not synchronized.
     */
    public final void enqueue(PendingOperation operation, SuspendLambdaBase continuation) {
        operation.getClass();
        OperationEntry entry = new OperationEntry(operation, continuation);
        this.entries.add(entry);
    }

    /** The client the queue works for. */
    public final HttpClient getClient() {
        return this.scheduler;
    }
}
