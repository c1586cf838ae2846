/*
 * Holds an element's name, fixed at construction, and prints as that name.
 */
package unnamed;

/**
 * An element of a descriptor, known by its name.
 */
public class NamedField {
    public final String name;

    public NamedField(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
