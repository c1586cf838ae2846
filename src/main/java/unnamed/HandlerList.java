/*
 * Keeps a job's handler nodes in an ordered list that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The handlers installed on a job. */
public class HandlerList {
    public final List<JobNode> handlers = new ArrayList<>();
}
