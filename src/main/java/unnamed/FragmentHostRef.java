/*
 * Holds a host's context as an untyped field that tasks read.
 */
package unnamed;

/** A fragment's host as its tasks see it: the host's context. */
public class FragmentHostRef {
    public Object context;
}
