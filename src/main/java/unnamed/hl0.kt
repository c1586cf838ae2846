package unnamed

import kotlinx.serialization.SerializationException

/** Helpers of the renamed build that stop a read. */
object hl0 {
    /** Fails a JSON read nested deeper than the limit. */
    @JvmStatic
    fun x(limit: Int): Nothing = throw SerializationException("JSON input is nested deeper than $limit levels")
}
