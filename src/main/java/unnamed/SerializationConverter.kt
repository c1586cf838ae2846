/*
 * Converts between JSON and bytes for a registry's format: decoding handles only UTF-8 sequence
 * bodies, and encoding streams a flow of values through a per-charset buffer.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

import kotlin.sequences.Sequence
import kotlin.text.Charsets

internal class SerializationConverter(
    private val registry: JsonSerializer,
) {
    /**
     * One buffer per charset, created on first use and reused on later writes.
     */
    private val bufferCache = mutableMapOf<Charset, CharsetBuffer>()

    /** The JSON format of the registry. */
    val format get() = registry.format

    suspend fun deserialize(
        charset: Charset,
        typeInfo: KTypeImpl,
        content: ContentHolder,
    ): Any? {
        // Handles only UTF-8 bodies of type Sequence. Anything else returns null.
        if (charset != Charsets.UTF_8 || typeInfo.type != Sequence::class) return null

        try {
            return TypeKind.decodeBody(registry, content, typeInfo)
        } catch (cause: Throwable) {
            // Any decoding failure is rethrown as DecodeException, keeping the original cause.
            throw DecodeException("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun writeBody(
        data: Flow<Any?>,
        serializer: KSerializer<Any?>,
        charset: Charset,
        context: ByteWriteTarget,
    ) {
        val charsetBuffer = bufferCache.getOrPut(charset) { CharsetBuffer(charset) }

        CloseableUtils.flush(context, charsetBuffer.readBuffer)

        val serializationConverter = CharsetEncodeStep(context, charsetBuffer, this, serializer, charset)

        // Each collected value goes through the encode step into the target; buffers are flushed
        // before and after.
        data.collect(serializationConverter)

        CloseableUtils.flush(context, charsetBuffer.writeBuffer)
    }
}
