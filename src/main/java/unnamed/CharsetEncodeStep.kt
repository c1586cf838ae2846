/*
 * Writes each collected value to the output channel as its serialized string in the given charset,
 * with the separator bytes between items and a flush after every item.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

internal class CharsetEncodeStep(
    private val context: OutputChannel,
    private val encoder: CharsetBuffer,
    private val transform: SerializationConverter,
    private val source: KSerializer<Any?>,
    private val charset: Charset
) : FlowCollector<Any?> {
    var index: Int = 0

    override suspend fun emit(value: Any?) {
        val current = index
        index += 1
        // After Int.MAX_VALUE items the counter wraps negative, and the stream stops here.
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        // Every item after the first is preceded by the separator
        if (current > 0) {
            writeBytes(context, encoder.bytes)
        }
        val bytes = encodeToBytes(transform.format.encodeToString(source, value), charset)
        writeBytes(context, bytes)
        context.flush()
    }
}
