/*
 * Returns the one shared ImageResponseSerializer instance for every lookup.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion kotlinx finds the class's serializer through. */
public final class ImageResponseCompanion {
    public final KSerializer serializer() {
        return ImageResponseSerializer.INSTANCE;
    }
}
