package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsRequestTask(
    private val flag: Boolean,
    private val client: ChatRepository,
    private val query: String,
    private val includeExtra: Boolean,
    private val freshness: String,
    private val safeSearch: String,
    private val language: String,
    private val country: String,
) {
    // Runs the request on the IO dispatcher.
    suspend fun invoke(): Any? {
        // CorrectionRequest is the block, so it runs on the IO dispatcher and its result is
        // returned as is.
        return withContext(
            Dispatchers.IO,
            CorrectionRequest(flag, client, query, freshness, safeSearch, includeExtra, language, country)
        )
    }

    // Same as invoke, but hands includeExtra to the request before freshness and safeSearch.
    suspend fun invokeExtraFirst(): Any? {
        return withContext(
            Dispatchers.IO,
            CorrectionRequest(flag, client, query, includeExtra, freshness, safeSearch, language, country)
        )
    }
}
