package unnamed

import java.io.EOFException
import java.util.Base64
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay

class Transcriber(
    private val provider: String,
    private val settings: AppContext,
    private val audioBytes: ByteArray,
    private val modelId: String,
    private val uploadName: String,
) {
    suspend fun transcribe(): String? {
        val maxRetries = 2
        var lastError: Exception? = null
        for (attempt in 0 until maxRetries) {
            try {
                // Only a thrown exception leads to a retry. A null from either path returns at
                // once, because that path has already posted its own status.
                return if (provider == "cloud") {
                    transcribeCloud()
                } else {
                    transcribeLan()
                }
            } catch (e: Exception) {
                lastError = e
                // Retry on transient network errors after a short delay
                val message = e.message ?: ""
                // A null message counts as empty, so only the EOFException type check can match
                // such an error.
                val isTransient = e is EOFException ||
                    message.contains("unexpected end of stream", ignoreCase = true) ||
                    message.contains("Connection reset", ignoreCase = true) ||
                    message.contains("Broken pipe", ignoreCase = true)
                // With maxRetries of 2 there is at most one retry. If attempt 0 fails transiently,
                // it waits 200 ms and runs attempt 1, and any failure there ends the loop.
                if (!isTransient || attempt == maxRetries - 1) break
                delay(200)
            }
        }

        // Reached only when every attempt threw, with lastError holding the last exception.
        settings.status.i(StatusMessage("Transcription error: ${lastError?.message}"))
        return null
    }

    private suspend fun transcribeCloud(): String? {
        if (settings.apiKey.isBlank()) {
            settings.status.i(StatusMessage("OpenRouter API key not set"))
            return null
        }
        // Base64 grows the payload by a third, so 30,000 audio bytes become 40,000 characters.
        val base64 = Base64.getEncoder().encodeToString(audioBytes)
        val body = qr0(mapOf(
            "model" to xq0.c(modelId),
            "input_audio" to qr0(mapOf(
                "data" to xq0.c(base64),
                "format" to xq0.c("opus")
            ))
        ))
        val request = rk0().apply {
            d(bk0.c)
            tk0.a(this, "https://openrouter.ai/api/v1/audio/transcriptions")
            pj0.u(this, "Authorization", "Bearer ${settings.apiKey}")
            zj0.l(this, du.a)
            d = body
            b(d22(qr0::class, false, try { typeOf<qr0>() } catch (e: Throwable) { null }))
            d(bk0.c)
        }
        val response = w5(request, settings.httpClient).x()
        if (!ul0.B(response.f())) {
            // The error body is read but not included in the message
            try {
                hl0.f(response)
            } catch (e: Exception) {
            }
            settings.status.i(StatusMessage("Cloud transcription failed: ${response.f()}"))
            return null
        }
        return extractText(response)
    }

    private suspend fun transcribeLan(): String? {
        val endpoint = settings.lan.endpoint()
        // Covers both an unset and a blank endpoint.
        if (endpoint.isNullOrBlank()) {
            settings.status.i(StatusMessage("LAN endpoint not configured"))
            return null
        }
        val lanKey = settings.lan.lanApiKey()
        val url = "$endpoint/v1/audio/transcriptions"
        val multipart = k21(
            e22.N(
                hb0("file", audioBytes, kg0().apply {
                    c("Content-Disposition", "filename=\"$uploadName\"")
                    c("Content-Type", "audio/opus")
                }.o()),
                hb0("model", modelId, hg0.b)
            )
        )
        val request = rk0().apply {
            d(bk0.c)
            d = multipart
            b(null)
            tk0.a(this, url)
            // When no LAN key is set, a non-empty placeholder is sent, so the Authorization header
            // always carries a bearer value.
            pj0.u(this, "Authorization", "Bearer ${if (lanKey.isNotBlank()) lanKey else "any-non-empty-string"}")
            pj0.u(this, "Connection", "close")
        }
        val response = w5(request, settings.lanHttpClient).x()
        if (!ul0.B(response.f())) {
            val details = try {
                hl0.f(response)
            } catch (e: Exception) {
                "No details"
            }
            settings.status.i(StatusMessage("LAN transcription failed: ${response.f()} - $details"))
            return null
        }
        return extractText(response)
    }

    private suspend fun extractText(response: dl0): String? {
        val json = response.k().a(d22(qr0::class, false, try { typeOf<qr0>() } catch (e: Throwable) { null })) as qr0
        val text = json["text"]
        // A response without a "text" field yields null rather than an error.
        return text?.let { xq0.k(it).a() }
    }
}
