package unnamed;

/**
 * Attributes kept as parallel key and value arrays.
 */
public class a9 {
    public String[] d = new String[0];
    public String[] e = new String[0];
    public int size;

    /** The index of key, or -1. */
    public int a(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(d[i])) {
                return i;
            }
        }
        return -1;
    }
}
