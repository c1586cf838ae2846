/*
 * done starts false and is plain public state, with no locking.
 */
package unnamed;

/** A holder whose done flag is set once its work is done. */
public class DoneFlag {
    public boolean done;
}
