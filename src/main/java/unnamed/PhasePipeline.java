/*
 * Runs interceptor blocks phase by phase. phases holds the order, and interceptors maps each phase
 * to its blocks in registration order; execute walks both. A phase must be in the list before
 * intercept accepts blocks for it. List items may be bare markers or PhaseEntry wrappers, which
 * phaseOf unwraps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

/**
 * An ordered list of phases, each item a bare phase or a PhaseEntry, and the interceptors
 * registered on each phase. execute runs the interceptors phase by phase in list order.
 */
public class PhasePipeline {
    public final ArrayList phases = new ArrayList();
    public final LinkedHashMap<SegmentMarker, List<Function3>> interceptors = new LinkedHashMap<>();

    public PhasePipeline(SegmentMarker... phases) {
        for (SegmentMarker phase : phases) {
            this.phases.add(phase);
        }
    }

    private static SegmentMarker phaseOf(Object item) {
        // Any item that is not a PhaseEntry must be a SegmentMarker, or the cast throws
        // ClassCastException.
        return item instanceof PhaseEntry ? ((PhaseEntry) item).phase : (SegmentMarker) item;
    }

    /** The index of the phase in the phase list, or -1 when it is not registered. */
    public int indexOf(SegmentMarker phase) {
        for (int i = 0; i < phases.size(); i++) {
            // Matches by identity. For phases [A, PhaseEntry(B, r)], indexOf(B) is 1 even though B
            // is wrapped.
            if (phaseOf(phases.get(i)) == phase) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(SegmentMarker phase) {
        return indexOf(phase) != -1;
    }

    /** Adds block to the interceptors of phase, which must already be registered. */
    public void intercept(SegmentMarker phase, Function3 block) {
        if (!contains(phase)) {
            throw new IllegalArgumentException("Phase " + phase + " was not registered for this pipeline");
        }
        // The first block for a phase creates its list; a block added twice runs twice.
        interceptors.computeIfAbsent(phase, key -> new ArrayList<>()).add(block);
    }

    /**
     * Runs every interceptor on (context, subject), phase by phase, and returns the subject; stops
     * with COROUTINE_SUSPENDED when an interceptor suspends.
     */
    public Object execute(Object context, Object subject, Continuation continuation) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Iterates over copies, so blocks that add phases or interceptors during a run do not
        // cause ConcurrentModificationException. Such additions take effect on the next run.
        for (Object item : new ArrayList(phases)) {
            List<Function3> blocks = interceptors.get(phaseOf(item));
            if (blocks == null) {
                continue;
            }
            for (Function3 block : new ArrayList<>(blocks)) {
                if (block.invoke(context, subject, continuation) == suspended) {
                    return suspended;
                }
            }
        }
        // The subject object is returned as passed in, after every block has run.
        return subject;
    }
}
