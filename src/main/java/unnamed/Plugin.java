/*
 * A deserialized plugin entry whose optional fields are null unless the presence mask marks them.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

/** A request plugin of the hosted API: its id ("web" for web search), engine and most results. */
public final class Plugin {
    public final String id;
    public final String engine;
    public final Integer maxResults;

    /** Deserialization constructor: bit 0 of the mask marks the required id, bits 1 and 2 the others. */
    public Plugin(int mask, String id, String engine, Integer maxResults) {
        // An absent id throws a missing-field exception. For mask 5 (bits 0 and 2), engine is null
        // and maxResults is kept.
        if ((mask & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, PluginSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.engine = (mask & 2) == 0 ? null : engine;
        this.maxResults = (mask & 4) == 0 ? null : maxResults;
    }
}
