/*
 * Types for moving JSON bodies as bytes. Text is encoded in a chosen charset and written to an
 * OutputChannel, then flushed. CharsetBuffer holds the array delimiters in that charset so that a
 * stream of elements can be framed as one JSON array. The remaining classes carry the target
 * class, the received bytes and a decoding failure between the steps.
 */
package unnamed

import java.nio.charset.Charset
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json

/** Where body bytes are written: write appends them, flush sends what was written. */
interface OutputChannel {
    fun write(bytes: ByteArray)

    fun flush()
}

/** The channel a request body is written to. */
interface ByteWriteTarget : OutputChannel

/** Writes the bytes to the channel. */
fun writeBytes(context: OutputChannel, bytes: ByteArray) {
    context.write(bytes)
}

/** The text encoded in the charset. */
fun encodeToBytes(text: String, charset: Charset): ByteArray = text.toByteArray(charset)

/** The JSON format a converter encodes and decodes with. */
class JsonSerializer(val format: Json)

/** The bytes a JSON array stream is framed with in one charset: "[" before, "," between, "]" after. */
class CharsetBuffer(charset: Charset) {
    // Each delimiter is encoded once per charset rather than once per element. In UTF-8 each array
    // holds one byte; in wider charsets the arrays are longer.
    val readBuffer: ByteArray = "[".toByteArray(charset)
    val bytes: ByteArray = ",".toByteArray(charset)
    val writeBuffer: ByteArray = "]".toByteArray(charset)
}

/** The type a body is to be decoded as: its class. */
class KTypeImpl(val type: KClass<*>)

/** A received body's bytes. */
class ContentHolder(val bytes: ByteArray)


/** A body could not be decoded. */
class DecodeException(message: String, cause: Throwable) : Exception(message, cause)
