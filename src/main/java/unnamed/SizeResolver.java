/*
 * Turns a requested image size, the image's bounds, the canvas width and the text size into
 * drawing bounds.
 */
package unnamed;

import android.graphics.Rect;

/** Works out the bounds an image gets from its requested size and the canvas width. */
public interface SizeResolver {
    Rect resolve(ImageSize size, Rect imageBounds, int canvasWidth, float textSize);
}
