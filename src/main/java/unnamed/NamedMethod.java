/*
 * Holds a method name, fixed at construction, and prints as that name.
 */
package unnamed;

/**
 * An HTTP method by its name.
 */
public final class NamedMethod {
    public final String name;

    public NamedMethod(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
