package unnamed;

/** Holds the latest value handed to it. */
public final class m5 {
    public ed0 value;
}
