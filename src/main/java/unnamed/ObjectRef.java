package unnamed;

/** A value set inside a lambda and read after it. */
public final class ObjectRef {
    public Object value;
}
