/*
 * Holds one mutable target of any type, which stays null until set.
 */
package unnamed;

/** Something that holds the target its text goes to. */
public class AttributeHolder {
    public Object target;
}
