/*
 * serializer() always returns the single SearchSourceSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion kotlinx finds the class's serializer through. */
public final class SearchSourceCompanion {
    public final KSerializer serializer() {
        return SearchSourceSerializer.INSTANCE;
    }
}
