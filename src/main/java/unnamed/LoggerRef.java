/*
 * A logger identified by its name.
 */
package unnamed;

public final class LoggerRef {
    public final String name;

    public LoggerRef(String name) {
        this.name = name;
    }
}
