package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered list of phases; d() tells whether it runs in development mode.
 */
public abstract class n81 {
    public final List<nt> phases;

    public n81(nt[] phases) {
        this.phases = new ArrayList<>(Arrays.asList(phases));
    }

    public abstract boolean d();
}
