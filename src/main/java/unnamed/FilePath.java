/*
 * Wraps an okio Path and takes equality, hashing and text from it, so two FilePaths with equal
 * paths act as the same map key.
 */
package unnamed;

import okio.Path;

/**
 * A file system path, held as an okio Path.
 */
public final class FilePath {
    /** The platform's directory separator ("/" on Android). */
    public static final String SEPARATOR = Path.DIRECTORY_SEPARATOR;

    public final Path path;

    public FilePath(Path path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        // Any object that is not a FilePath, null included, is unequal.
        return other instanceof FilePath && path.equals(((FilePath) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
