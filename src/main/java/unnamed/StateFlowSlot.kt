/*
 * Tracks each state-flow collector's slot in an atomic reference and defines marker objects that
 * code tells apart from real values by identity. allocate takes a slot only while it holds null
 * and moves it to NONE. free puts null back.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

/** A free slot holds null. */
@JvmField
val NONE: Any = NamedMarker("NONE", 3.toByte())

/** The collector has a value it has not taken yet. */
@JvmField
val PENDING: Any = NamedMarker("PENDING", 3.toByte())

/** Stands for null in a state flow's value, which cannot hold null itself. */
@JvmField
val NULL_MARKER: Any = NamedMarker("NULL", 3.toByte())

/**
 * A state flow collector's slot. state is null when free, NONE while the collector has taken the
 * latest value, PENDING when a newer one waits, or the continuation of the suspended collector.
 */
class StateFlowSlot : FlowSlot() {
    @JvmField
    val state = AtomicReference<Any?>(null)

    override fun allocate(flow: SlottedFlow?): Boolean {
        // A slot already in use makes allocate report false, so the caller must try another slot.
        if (state.get() != null) return false
        state.set(NONE)
        return true
    }

    override fun free(flow: SlottedFlow?): Array<Continuation<*>?> {
        state.set(null)
        // Freeing leaves no suspended collector to resume, so the returned array is always empty.
        return arrayOf()
    }
}
