package unnamed;

/** The retry plugin's logger. */
public class y8 {
    public final String name;

    public y8(String name) {
        this.name = name;
    }
}
