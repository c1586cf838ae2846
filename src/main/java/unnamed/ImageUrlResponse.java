/*
 * Serializable value holding a single image URL; equality and hashing depend only on that url.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class ImageUrlResponse {
    public static final ImageUrlResponseCompanion Companion = new ImageUrlResponseCompanion();

    public final String url;

    /**
     * Bit 0 of the presence mask marks url as read. When it is missing, throwMissingFieldException
     * throws using the serializer's descriptor, so the next line is never reached.
     */
    public ImageUrlResponse(int i, String str) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ImageUrlResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageUrlResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((ImageUrlResponse) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return FileUtils.concat("ImageUrlResponse(url=", this.url, ")");
    }
}
