/*
 * A value node in the constraint analyzer. It resolves once, then clear resets it for another
 * pass. targets holds the nodes it is placed against.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A position in the constraint analyzer: its value once resolved, its margin from its targets,
 * and whether its targets are resolved (readyToSolve).
 */
public class DependencyNode {
    public int value;
    public int margin;
    public boolean resolved;
    public boolean readyToSolve;
    public final ArrayList targets = new ArrayList();

    /** Fixes the value; a node keeps the first value it is resolved with. */
    public void resolve(int value) {
        // Later calls are ignored, so resolve(10) followed by resolve(20) leaves value at 10.
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
    }

    /** Forgets the targets and the resolved value. */
    public void clear() {
        // After clear, the next resolve call sets the value again.
        targets.clear();
        resolved = false;
        readyToSolve = false;
        value = 0;
    }
}
