package unnamed;

/** A holder whose m is set once its work is done. */
public class i10 {
    public boolean m;
}
