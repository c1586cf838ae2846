/*
 * Names one library section of the licenses text.
 */
package unnamed;

/** A library the licenses screen lists, by the name its section in the licenses text has. */
public final class LibraryInfo {
    /**
     * Matched against the text after "# " in a heading, with spaces trimmed.
     */
    public final String name;

    public LibraryInfo(String name) {
        this.name = name;
    }
}
