package unnamed

import kotlinx.serialization.SerializationException
import okhttp3.MediaType.Companion.toMediaType

/** Helpers of the renamed build: parsing a media type, and stops of a read. */
object hl0 {
    /** Parses a media type; throws IllegalArgumentException for malformed text. */
    @JvmStatic
    fun p(text: String): s01 = s01(text.toMediaType())

    /** Fails a JSON read nested deeper than the limit. */
    @JvmStatic
    fun x(limit: Int): Nothing = throw SerializationException("JSON input is nested deeper than $limit levels")

    /** A lazy value with the given thread safety (kotlin's lazy(mode, initializer)). */
    @JvmStatic
    fun y(mode: LazyThreadSafetyMode, initializer: () -> Any?): ju0 = ju0.of(mode, initializer)
}
