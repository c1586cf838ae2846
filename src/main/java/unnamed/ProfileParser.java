/*
 * Holds only the reporter passed in, which may be null, for code that reads it.
 */
package unnamed;

/**
 * Reads installed profile data; what it finds goes to its reporter, which may be null.
 */
public final class ProfileParser {
    public final InstallReporter reporter;

    public ProfileParser(InstallReporter reporter) {
        this.reporter = reporter;
    }
}
