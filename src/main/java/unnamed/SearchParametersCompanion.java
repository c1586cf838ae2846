/*
 * serializer() always returns the single SearchParametersSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion kotlinx finds the class's serializer through. */
public final class SearchParametersCompanion {
    public final KSerializer serializer() {
        return SearchParametersSerializer.INSTANCE;
    }
}
