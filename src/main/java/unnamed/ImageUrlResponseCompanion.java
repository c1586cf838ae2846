package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion kotlinx finds the class's serializer through. */
public final class ImageUrlResponseCompanion {
    public final KSerializer serializer() {
        return ImageUrlResponseSerializer.INSTANCE;
    }
}
