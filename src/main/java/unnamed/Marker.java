package unnamed;

/** A plain marker object told apart by its number. */
public final class Marker {
    public final int id;

    public Marker(int id) {
        this.id = id;
    }
}
