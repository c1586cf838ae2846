/*
 * Being Serializable, a tool item can be put in a Bundle or Intent; its single flag is fixed at
 * construction.
 */
package unnamed;

import java.io.Serializable;

/** A tool as the tools screen offers it; flag marks a tool that works in the workspace folder. */
public final class ToolItem implements Serializable {
    public final boolean flag;

    public ToolItem(boolean flag) {
        this.flag = flag;
    }
}
