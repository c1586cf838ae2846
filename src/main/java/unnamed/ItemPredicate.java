package unnamed;

/** A one-argument function under the renamed build's name; h invokes it. */
public abstract class ItemPredicate {
    public abstract Object matches(Object value);
}
