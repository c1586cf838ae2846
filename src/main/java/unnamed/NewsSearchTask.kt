/*
 * Renders one PDF page and runs a Brave News search, both as suspend functions. renderPage draws
 * the page on the IO dispatcher, hands the bitmap and a page label to the fragment, and shows a
 * toast if anything throws. Whatever happens, it then closes the renderer and descriptor and
 * deletes the file. search builds a news query URL and sends it with the API key from settings. It
 * turns the JSON results into Markdown-style text. Every failure comes back as a message string
 * rather than an exception.
 */
package unnamed

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.Toast
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * count has two uses: it is the page total in renderPage's label and the requested result count in
 * search.
 */
class NewsSearchTask(
    private val count: Int,
) {
    /**
     * config.element is the zero-based page index, so element 2 with count 10 is labelled "Page 3
     * of 10".
     */
    suspend fun renderPage(
        host: ChatFragment,
        resource: PdfRenderer,
        config: kotlin.jvm.internal.Ref.IntRef,
        descriptor: ParcelFileDescriptor,
        file: File?,
    ) {
        try {
            val bitmap =
                withContext(Dispatchers.IO) {
                    // PdfPageContrastRenderer is cast to a suspend lambda and called with the IO
                    // scope as receiver, which keeps rendering off the main thread.
                    @Suppress("UNCHECKED_CAST") (PdfPageContrastRenderer(resource, config.element, null) as suspend kotlinx.coroutines.CoroutineScope.() -> android.graphics.Bitmap)(this)
                }
            host.handlePdfPageBitmap(
                bitmap,
                "Page ${config.element + 1} of $count",
            )
        } catch (e: Exception) {
            Toast.makeText(
                host.requireContext(),
                "Render failed: " + e.message,
                Toast.LENGTH_SHORT,
            ).show()
        } finally {
            // This cleanup runs on success and on failure, so the renderer and descriptor cannot
            // be used again after one call.
            resource.close()
            descriptor.close()
            file?.delete()
        }
    }

    suspend fun search(
        repo: ChatRepository,
        query: String,
        freshness: String?,
        safeSearch: String,
    ): String {
        return try {
            val key = repo.settings.get("brave_search_api_key")
            // An unknown safeSearch value falls back to "moderate"; for example, "none" becomes
            // "moderate".
            val safe = if (listOf("off", "moderate", "strict").contains(safeSearch)) safeSearch else "moderate"
            val url = buildString {
                append("https://api.search.brave.com/res/v1/news/search?q=")
                append(URLEncoder.encode(query, "UTF-8"))
                append("&count=")
                // The count is clamped to the range 1 to 50, so 80 is sent as 50 and 0 is sent as
                // 1.
                append(count.coerceIn(1, 50))
                append("&safesearch=")
                append(safe)
                // A null or blank freshness leaves the parameter out of the URL entirely.
                freshness?.takeIf { !it.isBlank() }?.let {
                    append("&freshness=")
                    append(URLEncoder.encode(it, "UTF-8"))
                }
                append("&extra_snippets=true")
            }

            val response = repo.httpClient.get(url) {
                header("Accept", "application/json")
                header("X-Subscription-Token", key)
            }

            if (response.status.isSuccess()) {
                // A response without a "results" array is treated as empty and yields the "No news
                // articles found" message.
                val array = response.body<JsonObject>()["results"]?.jsonArray ?: JsonArray(emptyList())
                if (array.isEmpty()) "No news articles found for: $query"
                else buildString {
                    append("## Brave News Results for: \"$query\"\n")
                    // The four short codes map to readable labels. Any other non-blank value, such
                    // as a date range, is shown as it is.
                    if (freshness != null && !freshness.isBlank()) {
                        append("Freshness filter: ").append(
                            when (freshness) {
                                "pd" -> "Past Day"
                                "pw" -> "Past Week"
                                "pm" -> "Past Month"
                                "py" -> "Past Year"
                                else -> "Date Range: $freshness"
                            }
                        ).append('\n')
                    }
                    append('\n')

                    array.forEachIndexed { i, e ->
                        val o = e.jsonObject
                        val t = o["title"]?.jsonPrimitive?.content ?: "Untitled"
                        val u = o["url"]?.jsonPrimitive?.content ?: ""
                        // The summary uses the description first, then the first snippet, and
                        // otherwise is empty.
                        val d = o["description"]?.jsonPrimitive?.content ?: o["snippets"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content.orEmpty()
                        val extra = o["extra_snippets"]?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull }?.filter { !it.isBlank() } ?: emptyList()
                        // The source uses the meta_url hostname first, then the profile name.
                        val src = o["meta_url"]?.jsonObject?.get("hostname")?.jsonPrimitive?.content ?: o["profile"]?.jsonObject?.get("name")?.jsonPrimitive?.content.orEmpty()
                        val age = o["age"]?.jsonPrimitive?.content ?: o["page_age"]?.jsonPrimitive?.content.orEmpty()
                        val breaking = if (o["breaking"]?.jsonPrimitive?.booleanOrNull == true) " 🚨 BREAKING" else ""

                        append("### ")
                            .append(i + 1)
                            .append(". ")
                            .append(t)
                            .append(breaking)
                            .append('\n')
                        // Blank source, age and summary lines are skipped, but the URL line is
                        // always written, even when it is empty.
                        if (!src.isBlank()) append("Source: ").append(src).append('\n')
                        if (!age.isBlank()) append("Published: ").append(age).append('\n')
                        append("URL: ").append(u).append('\n')
                        if (!d.isBlank()) append("Summary: ").append(d).append('\n')
                        if (extra.isNotEmpty()) extra.forEach { append("  • ").append(it).append('\n') }
                        append('\n')
                    }
                }
            } else {
                "Brave News Error: ${response.status} – ${try { response.bodyAsText() } catch (e: Exception) { "No details" }}"
            }
        } catch (e: Exception) {
            "Error: Brave News failed – " + e.message
        }
    }
}
