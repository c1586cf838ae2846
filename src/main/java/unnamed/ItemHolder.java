package unnamed;

/** A list item whose layout is tracked between layout passes. */
public class ItemHolder {
}
