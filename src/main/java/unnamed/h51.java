package unnamed;

import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.Unit;

/**
 * The OkHttp engine's set-up (Ktor's OkHttpConfig) as the client blocks write it: a, the block run
 * on the OkHttp client builder; b, how many built OkHttp clients the engine keeps. commit hands both
 * to the real set-up.
 */
public final class h51 {
    public final OkHttpConfig config;
    public yd0 a = builder -> l32.a;
    public int b;

    public h51(OkHttpConfig config) {
        this.config = config;
        this.b = config.getClientCacheSize();
    }

    public void commit() {
        yd0 block = a;
        config.setClientCacheSize(b);
        config.config(builder -> {
            f51 setUp = new f51();
            block.h(setUp);
            setUp.applyTo(builder);
            return Unit.INSTANCE;
        });
    }
}
