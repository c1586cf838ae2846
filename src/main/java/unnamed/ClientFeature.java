/*
 * Wraps a configuration block that is run against each request as it is built, with a static key
 * under which the feature can be found among a client's attributes.
 */
package unnamed;

import io.ktor.util.AttributeKey;
import kotlin.jvm.internal.Reflection;

/**
 * A client feature made from its configuration block; the block is applied to each request as
 * it is built. KEY names the feature among the client's attributes.
 */
public final class ClientFeature {
    /**
     * The key carries ClientFeature's Kotlin class as its type and is built once when the class
     * loads.
     */
    public static final AttributeKey KEY = new AttributeKey("ClientFeature",
            new io.ktor.util.reflect.TypeInfo(Reflection.getOrCreateKotlinClass(ClientFeature.class), null));

    public final ActionSink block;

    public ClientFeature(ActionSink block) {
        this.block = block;
    }

    /** Applies the configuration block to request. */
    public void apply(Object request) {
        block.accept(request);
    }
}
