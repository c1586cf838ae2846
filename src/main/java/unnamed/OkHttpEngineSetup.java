/*
 * Lets callers describe the OkHttp client with an OkHttpBuilderSetup block, then registers that
 * block on Ktor's OkHttpConfig; nothing reaches the engine until commit runs.
 */
package unnamed;

import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The OkHttp engine's set-up (Ktor's OkHttpConfig) as the client blocks write it: clientSetUp, the
 * block run on the OkHttp client builder; clientCacheSize, how many built OkHttp clients the engine
 * keeps. commit hands both to the real set-up.
 */
public final class OkHttpEngineSetup {
    public final OkHttpConfig config;
    public Function1 clientSetUp = builder -> Unit.INSTANCE;
    public int clientCacheSize;

    public OkHttpEngineSetup(OkHttpConfig config) {
        this.config = config;
        this.clientCacheSize = config.getClientCacheSize();
    }

    public void commit() {
        // Read once here, so replacing clientSetUp after commit does not change what was
        // registered.
        Function1 block = clientSetUp;
        config.setClientCacheSize(clientCacheSize);
        // Each builder the engine configures gets a fresh OkHttpBuilderSetup, so settings never
        // carry over between builds.
        config.config(builder -> {
            OkHttpBuilderSetup setUp = new OkHttpBuilderSetup();
            block.invoke(setUp);
            setUp.applyTo(builder);
            return Unit.INSTANCE;
        });
    }
}
