package unnamed;

/**
 * A named marker object (a pipeline phase, a state symbol...), its role told by kind; toString is
 * the name.
 */
public class nt {
    public final String name;
    public final byte kind;

    public nt(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
