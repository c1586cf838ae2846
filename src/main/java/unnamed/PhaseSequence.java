/*
 * Holds named phase markers in order; subclasses report development mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered list of phases; getDevelopmentMode() tells whether it runs in development mode.
 */
public abstract class PhaseSequence {
    public final List<NamedMarker> phases;

    public PhaseSequence(NamedMarker[] phases) {
        // Copied into an ArrayList so the list can grow and is detached from the caller's array.
        this.phases = new ArrayList<>(Arrays.asList(phases));
    }

    public abstract boolean getDevelopmentMode();
}
