package unnamed;

/** A registered resource: the key it was registered under and its process-unique id. */
public abstract class nn1 {
    public final z40 key;
    public final int id;

    public nn1(z40 key, int id) {
        this.key = key;
        this.id = id;
    }
}
