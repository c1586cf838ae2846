/*
 * Converts the text held in a segment buffer into a FilePath, emptying the buffer on the way.
 */
package unnamed;

import okio.ByteString;
import okio.Path;

/**
 * Turns path text into FilePath values.
 */
public final class PathText {
    /** The "/" separator as bytes. */
    public static final ByteString SLASH = ByteString.encodeUtf8("/");

    /**
     * The constructor is private, so there are no instances and only the static method is used.
     */
    private PathText() {
    }

    /**
     * Reads all of buffer as UTF-8 path text and returns its path; normalize drops "." segments
     * and resolves ".." ones.
     */
    public static FilePath toPath(PooledSegmentBuffer buffer, boolean normalize) {
        return new FilePath(Path.get(buffer.readText(), normalize));
    }
}
