/*
 * Gives, by kind, either the IO dispatcher (kind 0) or, for any other kind, the coroutine context
 * for the OkHttp engine, named "ktor-okhttp-context".
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class OkHttpContextFactory implements CacheFactory {
    public final ClientSource client;
    public final byte kind;

    public OkHttpContextFactory(ClientSource clientSource, byte b) {
        this.kind = b;
        this.client = clientSource;
    }

    @Override // unnamed.CacheFactory
    public final Object execute() {
        switch (this.kind) {
            case 0:
                // The config is fetched and its result discarded before the IO dispatcher is
                // returned.
                this.client.getConfig();
                CoroutineDispatcher dispatcher = DispatcherSource.DEFAULT;
                return Dispatchers.getIO();
            default:
                ClientSource clientSource = this.client;
                // A context initializer and a dispatcher context are joined first, then the
                // element held lazily by the client is added.
                ContextElement context = ProbeFrame.withContext(new ContextInitializer(null), new DispatcherContext(DomainFactory.INSTANCE)).plus((ContextElement) clientSource.holder.getValue());
                return context.plus(new NamedElement("ktor-okhttp-context"));
        }
    }
}
