package unnamed;

/** A one-argument function under the renamed build's name; h invokes it. */
public abstract class q {
    public abstract Object h(Object value);
}
