package unnamed;

import android.content.Context;
import com.google.android.material.resources.MaterialResources;

/** Holds a file's open stream; the static isLargeFontScale tells whether the font scale is at least 1.3. */
public class FileHandle {

    /** The open stream of the file, closed when its reading is cancelled. */
    public java.io.Closeable stream;
}
