package unnamed;

/** A holder whose m is set once its work is done. */
public class DoneFlag {
    public boolean done;
}
