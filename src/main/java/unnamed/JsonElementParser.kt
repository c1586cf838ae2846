package unnamed

import kotlinx.serialization.json.JsonElement

internal class JsonElementParser(private val reader: JsonElementReader) {

    suspend operator fun invoke(cachedData: JsonReadScope, cachedError: Unit): JsonElement? = this.parse(cachedData)

    /**
     * Tokens 1 (string) and 0 (other literal) read a primitive. Tokens 6 (object) and 8 (array)
     * recurse only while the incremented depth stays below the reader's limit.
     */
    suspend fun parse(cachedData: JsonReadScope): JsonElement? {
        val maxDepth = this.reader.maxDepth
        val lexer = this.reader.lexer
        val tok = lexer.peekNextToken()
        if (tok == 1.toByte()) {
            return this.reader.readPrimitive(true)
        }
        if (tok == 0.toByte()) {
            return this.reader.readPrimitive(false)
        }
        if (tok == 6.toByte()) {
            val depth = ++this.reader.depth
            if (depth < maxDepth) {
                val result = this.reader.readObject(cachedData)
                // The depth is restored only on the success path. Reaching the call at the end
                // means the limit was hit.
                this.reader.depth--
                return result
            }
        } else {
            if (tok != 8.toByte()) {
                JsonLexer.fail(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
            }
            if (++this.reader.depth < maxDepth) {
                val result = this.reader.readArray()
                this.reader.depth--
                return result
            }
        }
        ParsingHelpers.failNestedTooDeep(maxDepth)
    }

}
