/*
 * Converts a raw response body into the requested type by handing it, with its content type and
 * charset, to ResponseBodyConverter.
 */
package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

suspend fun decodeResponse(
    response: HttpResponse,
    body: ByteReadChannel,
    typeInfo: TypeInfo,
    charsets: Set<Charset>,
    filters: ArrayList<Any?>,
    plugin: ClientPluginBuilder,
): Any? {
    // Without a Content-Type header it returns null and leaves the body unread; a header without a
    // charset falls back to UTF-8.
    val contentType = response.headers["Content-Type"]?.let { ContentType.parse(it) } ?: return null
    val charset = contentType.charset() ?: Charsets.UTF_8
    return ResponseBodyConverter.convertResponse(charsets, filters, response.call.request.url, typeInfo, body, contentType, charset)
}
