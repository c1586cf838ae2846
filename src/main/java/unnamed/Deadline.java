/*
 * Extends okio's Timeout so deadlines can be passed around as one app type; NONE is shared and has
 * no timeout or deadline set.
 */
package unnamed;

import okio.Timeout;

/**
 * A timeout and deadline for I/O, over okio's Timeout; NONE never expires.
 */
public class Deadline extends Timeout {
    public static final Deadline NONE = new Deadline();
}
