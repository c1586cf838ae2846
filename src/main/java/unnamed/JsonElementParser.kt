package unnamed

import kotlinx.serialization.json.JsonElement

internal class JsonElementParser(private val reader: ks0) {

    suspend operator fun invoke(cachedData: vx, cachedError: Unit): JsonElement? = this.parse(cachedData)

    /**
     * Tokens 1 (string) and 0 (other literal) read a primitive. Tokens 6 (object) and 8 (array)
     * recurse only while the incremented depth stays below the reader's limit.
     */
    suspend fun parse(cachedData: vx): JsonElement? {
        val maxDepth = this.reader.c
        val lexer = this.reader.a
        val tok = lexer.v()
        if (tok == 1.toByte()) {
            return this.reader.d(true)
        }
        if (tok == 0.toByte()) {
            return this.reader.d(false)
        }
        if (tok == 6.toByte()) {
            val depth = ++this.reader.d
            if (depth < maxDepth) {
                val result = this.reader.c(cachedData)
                // The depth is restored only on the success path. Reaching the call at the end
                // means the limit was hit.
                this.reader.d--
                return result
            }
        } else {
            if (tok != 8.toByte()) {
                v.q(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
            }
            if (++this.reader.d < maxDepth) {
                val result = this.reader.b()
                this.reader.d--
                return result
            }
        }
        hl0.x(maxDepth)
    }

}
