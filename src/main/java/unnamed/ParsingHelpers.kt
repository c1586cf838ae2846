package unnamed

import kotlinx.serialization.SerializationException

import okhttp3.MediaType.Companion.toMediaType

/** Helpers: parsing a media type, failing a too deeply nested JSON read. */
object ParsingHelpers {
    /** Parses a media type; throws IllegalArgumentException for malformed text. */
    @JvmStatic
    fun parseMediaType(text: String): ParsedMediaType = ParsedMediaType(text.toMediaType())

    /** Fails a JSON read nested deeper than the limit. */
    @JvmStatic
    fun failNestedTooDeep(limit: Int): Nothing = throw SerializationException("JSON input is nested deeper than $limit levels")
}
