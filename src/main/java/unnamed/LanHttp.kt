/*
 * Builds ktor clients on the OkHttp engine with JSON content negotiation using ChatHttp.json.
 * lanClient passes 600,000 ms, which is ten minutes, to its set-up task.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/** How long a LAN call (a whole streamed reply included) may take, in milliseconds. */
const val LAN_TIMEOUT_MS = 600_000L

/** A JSON-speaking client whose OkHttp engine the block sets up (ChatDataTask kinds 3, 7 and 8). */
fun engineClient(setUp: (Any?) -> Any?): HttpClient = HttpClient(OkHttp) {
    // setUp sees the OkHttpEngineSetup wrapper before commit runs, so the block's changes are in
    // place when commit is called.
    engine { OkHttpEngineSetup(this).apply { setUp.invoke(this) }.commit() }
    install(ContentNegotiation) { json(ChatHttp.json) }
}

/** The client of the LAN server: its own TLS set-up (SystemTrustManager, HostnameVerifierImpl) and timeouts. */
fun lanClient(): HttpClient = engineClient(ChatDataTask(LAN_TIMEOUT_MS, 3.toByte()))
