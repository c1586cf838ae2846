/*
 * The options of one image load, most with permissive defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;

/** An image load: where from, where to, and how it may be decoded and cached. */
public final class LoadRequest {
    public Context context;
    public LoadTarget target;
    /**
     * Full-colour ARGB_8888 unless changed; allowRgb565 is off by default.
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public boolean allowHardware = true;
    public boolean allowRgb565;
    public ScaleMode scale = ScaleMode.FIT;
    public Map headers;
    public Map tags;
    public Map parameters;
    /**
     * Memory, disk and network caching all start enabled.
     */
    public CacheMode memoryPolicy = CacheMode.ENABLED;
    public CacheMode diskPolicy = CacheMode.ENABLED;
    public CacheMode networkPolicy = CacheMode.ENABLED;
    public boolean allowInexactSize = true;
}
