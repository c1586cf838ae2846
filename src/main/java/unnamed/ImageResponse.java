/*
 * Deserialized pair of a type string and an image URL object, built by a plugin constructor that
 * requires both fields to be present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

@ConvertedWith
public final class ImageResponse {

    public static final ImageResponseCompanion Companion = new ImageResponseCompanion();

    public final String type;

    public final ImageUrlResponse imageUrl;

    public ImageResponse(int i, String str, ImageUrlResponse imageUrlResponse) {
        // Mask 3 covers bits 0 and 1, type and imageUrl; if either is clear it throws before any
        // field is set.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ImageResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = str;
        this.imageUrl = imageUrlResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageResponse)) {
            return false;
        }
        ImageResponse imageResponse = (ImageResponse) obj;
        if (!Intrinsics.areEqual(this.type, imageResponse.type)) {
            return false;
        }
        return Intrinsics.areEqual(this.imageUrl, imageResponse.imageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes imageUrl.url instead of imageUrl itself, after multiplying type's hash by 31, so
        // responses with equal type and url get equal hashes.
        return this.imageUrl.url.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ImageResponse(type=" + this.type + ", image_url=" + this.imageUrl + ')';
    }
}
