/*
 * Scans the licenses text line by line, either for one library's section or for the list of
 * headings.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the licenses text (res/raw/licenses): an introduction, then one section per library, each
 * begun by a line "# name".
 */
public final class LicenseTextReader {
    public final String text;

    private LicenseTextReader(String text) {
        this.text = text;
    }

    /** The section of the library, without its heading. */
    public static LicenseTextReader read(LibraryInfo library, InputStream stream) throws IOException {
        StringBuilder section = null;
        // Split on "\n" only; trim on the heading still removes a trailing "\r", so CRLF headings
        // match.
        for (String line : new String(stream.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("# ")) {
                // The next heading after the wanted one ends its section. With "# A", "a text", "#
                // B", "b text", reading A keeps only "a text".
                if (section != null) {
                    break;
                }
                // Only the first matching heading opens a section, because the loop breaks at the
                // following heading.
                if (line.substring(2).trim().equals(library.name)) {
                    section = new StringBuilder();
                }
            } else if (section != null) {
                section.append(line).append('\n');
            }
        }
        // A name with no matching heading is an error, not an empty text.
        if (section == null) {
            throw new IOException("No license text for " + library.name);
        }
        // Trimming drops the blank lines around the section.
        return new LicenseTextReader(section.toString().trim());
    }

    /** The introduction (the text before the first section) and the libraries, in order. */
    public static List<LibraryInfo> libraries(InputStream stream, StringBuilder introduction) throws IOException {
        List<LibraryInfo> libraries = new ArrayList<>();
        for (String line : new String(stream.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("# ")) {
                libraries.add(new LibraryInfo(line.substring(2).trim()));
            } else if (libraries.isEmpty()) {
                introduction.append(line).append('\n');
            }
        }
        return libraries;
    }
}
