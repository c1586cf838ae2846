package unnamed;

import android.content.Context;
import com.google.android.material.resources.MaterialResources;

/** Helpers of the renamed build (isLargeFontScale: font scale at least 1.3). */
public class FileHandle {
    public static boolean isLargeFontScale(Context context) {
        return MaterialResources.isFontScaleAtLeast1_3(context);
    }

    /** The open stream of the file, closed when its reading is cancelled. */
    public java.io.Closeable stream;
}
