/*
 * Tries each ContentConverter in the filters list, in list order, to deserialize a response body.
 * Entries of any other type are skipped, and the first non-null value wins.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel

import java.nio.charset.Charset

/** Response body conversion (ktor ContentNegotiation's convertResponse). */
object ResponseBodyConverter {
    /**
     * The body decoded by the first converter among filters that gives a value; null when none
     * does (the body is then left as it is).
     */
    suspend fun convertResponse(
        charsets: Set<Charset>,
        filters: ArrayList<Any?>,
        url: Url,
        typeInfo: TypeInfo,
        body: ByteReadChannel,
        contentType: ContentType,
        charset: Charset,
    ): Any? {
        for (filter in filters) {
            if (filter is ContentConverter) {
                val value = filter.deserialize(charset, typeInfo, body)
                // A converter that returns null passes the same body on to the next one; an empty
                // list, or one where no converter gives a value, reaches the final null.
                if (value != null) return value
            }
        }
        return null
    }
}
