package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A flow whose collectors each hold a slot from slots; the array grows when every slot is taken.
 * Freeing a slot resumes the continuations the slot hands back.
 */
abstract class AbstractSharedFlow<S : FlowSlot> : SlottedFlow {
    protected var slots: Array<S?>? = null
        private set

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    protected fun allocateSlot(): S = synchronized(this) {
        var array = slots ?: createSlotArray().also { slots = it }
        for (index in array.indices) {
            val slot = array[index] ?: createSlot().also { array[index] = it }
            if (slot.allocate(this)) return slot
        }
        val index = array.size
        array = array.copyOf(maxOf(2, 2 * array.size))
        slots = array
        val slot = createSlot()
        array[index] = slot
        slot.allocate(this)
        slot
    }

    protected fun freeSlot(slot: S) {
        val resumes = synchronized(this) { slot.free(this) }
        for (continuation in resumes) {
            @Suppress("UNCHECKED_CAST")
            (continuation as Continuation<Unit>?)?.resume(Unit)
        }
    }
}
