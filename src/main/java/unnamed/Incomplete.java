/*
 * Asks an unfinished job whether it is active, and reaches its handler list.
 */
package unnamed;

/** A job state before completion; a job with several handlers keeps them in its list. */
public interface Incomplete {
    boolean isActive();

    JobNodeList getList();
}
