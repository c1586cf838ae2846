/*
 * Helpers that close streams and find the request holder an image view keeps in its tags.
 */
package unnamed;

import java.io.Closeable;

/** Small helpers of the image loader. */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    /** Closes, ignoring a failure to close; runtime exceptions still pass. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown, including the NullPointerException from a null
            // closeable; only checked exceptions from close are dropped.
            throw e;
        } catch (Exception ignored) {
        }
    }

    /** The request holder of an image view, kept on the view. */
    public static ViewRequestHolder forView(android.widget.ImageView view) {
        // The holder lives in the view's tag under a fixed key, so later calls on the same view
        // get the same holder; any other object under that key is replaced.
        Object holder = view.getTag(0x7f0a0300);
        if (!(holder instanceof ViewRequestHolder)) {
            holder = new ViewRequestHolder();
            view.setTag(0x7f0a0300, holder);
        }
        return (ViewRequestHolder) holder;
    }
}
