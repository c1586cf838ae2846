/*
 * Holds every setting for one image load in final fields that are set once in the constructor. The
 * three maps are stored as given, not copied, so later changes made through the caller's
 * references show here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;

/** How one image is decoded and cached. */
public final class DecodeOptions {
    public final Context context;
    /**
     * The pixel format asked for when the bitmap is decoded.
     */
    public final Bitmap.Config config;
    /**
     * The size the image is loaded for, together with how it is scaled to fit.
     */
    public final TargetSize size;
    public final ScaleMode scale;
    /**
     * These two flags let the load relax the requested size and the pixel format.
     */
    public final boolean allowInexactSize;
    public final boolean allowRgb565;
    public final Map headers;
    public final Map tags;
    public final Map parameters;
    /**
     * A separate CacheMode for the memory cache, the disk cache and the network, so each can be
     * allowed or blocked on its own.
     */
    public final CacheMode memoryPolicy;
    public final CacheMode diskPolicy;
    public final CacheMode networkPolicy;

    public DecodeOptions(Context context, Bitmap.Config config, TargetSize size, ScaleMode scale, boolean allowInexactSize,
            boolean allowRgb565, Map headers, Map tags, Map parameters, CacheMode memoryPolicy, CacheMode diskPolicy,
            CacheMode networkPolicy) {
        this.context = context;
        this.config = config;
        this.size = size;
        this.scale = scale;
        this.allowInexactSize = allowInexactSize;
        this.allowRgb565 = allowRgb565;
        this.headers = headers;
        this.tags = tags;
        this.parameters = parameters;
        this.memoryPolicy = memoryPolicy;
        this.diskPolicy = diskPolicy;
        this.networkPolicy = networkPolicy;
    }
}
