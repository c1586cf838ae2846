/*
 * Holds one current value that collectors watch. Each collector takes a slot and emits the value
 * whenever it differs from the last value it emitted. It then suspends in its slot until an update
 * wakes it. An update changes the value under the lock and then signals every slot, and a sequence
 * counter lets only one thread do the signalling. Null is stored as NULL_MARKER.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class StateFlowImpl(initial: Any) : AbstractSharedFlow<StateFlowSlot>(), Flow<Any?>, FlowCollector<Any?> {
    @Volatile
    private var stateValue: Any
    /**
     * The counter is even when no update is signalling and odd while one is; each overlapping
     * update adds 2, keeping it odd, which tells the signalling thread to loop again.
     */
    var sequence = 0

    init {
        stateValue = initial
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val job = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = stateValue
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // oldState starts null, so the first pass always emits; after that, equal values
                // are skipped, so quick successive updates may reach a collector only as the
                // latest one.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL_MARKER) null else newState)
                    oldState = newState
                }
                // A pending update is taken at once, otherwise the slot waits for the next one
                if (slot.state.getAndSet(NONE)!! !== PENDING) {
                    // If an update marked the slot after the getAndSet, the CAS fails and the
                    // continuation resumes at once, so no wake-up is lost.
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!slot.state.compareAndSet(NONE, cont)) {
                            cont.resume(Unit)
                        }
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    override fun createSlot(): StateFlowSlot {
        return StateFlowSlot()
    }

    override fun createSlotArray(): Array<StateFlowSlot?> {
        return arrayOfNulls(2)
    }

    fun getValue(): Any? {
        val v = stateValue
        return if (v === NULL_MARKER) null else v
    }

    fun setValue(value: Any?) {
        updateState(null, value ?: NULL_MARKER)
    }

    fun updateState(expected: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val current = stateValue
            if (expected != null && current != expected) {
                return false
            }
            if (current == newState) {
                return true
            }
            stateValue = newState
            curSequence = sequence
            // An odd sequence means another update is already notifying the collectors
            if (curSequence and 1 == 0) {
                curSequence += 1
                sequence = curSequence
            } else {
                sequence = curSequence + 2
                return true
            }
            curSlots = slots
        }
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val state = slot.state
                    while (true) {
                        // A null state means a free slot, which is skipped. A waiting continuation
                        // is swapped for NONE and resumed. NONE becomes PENDING, so the collector
                        // sees the update before it suspends.
                        val slotState = state.get() ?: break
                        if (slotState === PENDING) {
                            break
                        }
                        if (slotState === NONE) {
                            if (state.compareAndSet(slotState, PENDING)) {
                                break
                            }
                        } else if (state.compareAndSet(slotState, NONE)) {
                            @Suppress("UNCHECKED_CAST")
                            (slotState as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // Trace: sequence is 0, update A sets it to 1 and signals; meanwhile update B
                // makes it 3; A sees 3 ≠ 1, signals again with curSequence 3, then sets 4 and
                // returns.
                if (sequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSequence = sequence
                curSlots = slots
            }
        }
    }
}
