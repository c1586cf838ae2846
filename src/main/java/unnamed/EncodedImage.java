/*
 * Keeps both forms, so callers can send the bytes and show the bitmap without encoding again.
 */
package unnamed;

import android.graphics.Bitmap;

/** A bitmap encoded as PNG bytes, next to a software copy of the bitmap. */
public final class EncodedImage {
    public final byte[] bytes;
    public final Bitmap bitmap;

    public EncodedImage(byte[] bytes, Bitmap bitmap) {
        this.bytes = bytes;
        this.bitmap = bitmap;
    }
}
