/*
 * Holds only the logger's name, fixed at construction.
 */
package unnamed;

/** The retry plugin's logger. */
public class NamedLogger {
    public final String name;

    public NamedLogger(String name) {
        this.name = name;
    }
}
