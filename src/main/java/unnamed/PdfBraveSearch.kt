/*
 * Two suspend extension functions bring outside content into the chat. renderPdfPage gets a read
 * descriptor for a PDF Uri, either from UriContentLoader or from a copy in the cache directory. It
 * renders a one-page file to a bitmap itself and hands longer files, with their open renderer,
 * descriptor and copy, to handleMultiPagePdf. bravePlaceSearch builds a Brave local place search
 * request from a query plus either a named location or coordinates, then formats the JSON results
 * as a Markdown list. Both wrap their work in a catch of Exception: the PDF path reports failures
 * by Toast, the search path by returning an error string.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.Toast
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.Locale

/**
 * fileDescriptor and tempPdfFile are declared outside the try so that the catch block can release
 * whatever was opened before a failure.
 */
suspend fun ChatFragment.renderPdfPage(uri: Uri) {
    var fileDescriptor: ParcelFileDescriptor? = null
    var tempPdfFile: File? = null

    try {
        // Try to open the document directly first; fall back to a copy in the cache
        val openedDescriptor = try {
            // The loader runs as the IO block and is cast to return a nullable descriptor. Any
            // exception it throws is turned into null, so the stream-copy fallback below still
            // gets a chance.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, UriContentLoader(this, uri, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> ParcelFileDescriptor?)
        } catch (e: Exception) {
            null
        }

        val descriptor = if (openedDescriptor != null) {
            openedDescriptor
        } else {
            // A null stream means the resolver gave no access. The function returns after the
            // Toast with nothing to clean up, because no descriptor or temp file exists yet.
            val inputStream = requireContext().contentResolver.openInputStream(uri)
                ?: run {
                    Toast.makeText(requireContext(), "No read access to PDF.", Toast.LENGTH_SHORT).show()
                    return
                }

            val cacheDir = requireContext().cacheDir
            // The millisecond timestamp keeps copies made by separate calls under different names.
            val tempFile = File(cacheDir, "temp_pdf_${System.currentTimeMillis()}.pdf")
            // This is recorded before the copy starts, so a partly written file is deleted by the
            // catch block if copying throws.
            tempPdfFile = tempFile
            withContext(Dispatchers.IO) {
                inputStream.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }

            ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        // This is stored before PdfRenderer is built, so if the constructor rejects the file the
        // catch block can still close the descriptor.
        fileDescriptor = descriptor

        val pdfRenderer = PdfRenderer(descriptor)
        val pageCount = pdfRenderer.pageCount

        // An empty document is released in full here, because neither branch below runs.
        if (pageCount == 0) {
            Toast.makeText(requireContext(), "PDF has no pages.", Toast.LENGTH_SHORT).show()
            pdfRenderer.close()
            descriptor.close()
            tempPdfFile?.delete()
            return
        }

        if (pageCount == 1) {
            // Opening and rendering happen on the IO dispatcher. The page is closed before the
            // renderer is used again, since PdfRenderer allows only one open page at a time.
            val bitmap = withContext(Dispatchers.IO) {
                val page = pdfRenderer.openPage(0)

                // Render the page into an offscreen bitmap at twice its size
                val scale = 2

                // A 612×792 page becomes a 1224×1584 ARGB_8888 bitmap, which takes 1224×1584×4 =
                // 7,755,264 bytes.
                val bitmap = Bitmap.createBitmap(
                    page.width * scale,
                    page.height * scale,
                    Bitmap.Config.ARGB_8888
                )

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()

                bitmap
            }

            // The single-page path owns its cleanup: the renderer, descriptor and temp copy are
            // released once the bitmap has been passed on.
            handlePdfPageBitmap(bitmap, "Page 1 of 1")
            pdfRenderer.close()
            descriptor.close()
            tempPdfFile?.delete()
        } else {
            // The renderer, descriptor and temp file now belong to handleMultiPagePdf. Clearing
            // tempPdfFile stops this function's catch block from deleting a file that is still in
            // use.
            handleMultiPagePdf(pdfRenderer, descriptor, pageCount, tempPdfFile)
            tempPdfFile = null
        }
    } catch (e: Exception) {
        // The descriptor is closed quietly, since a second failure here would hide the first
        // message.
        Toast.makeText(requireContext(), "Failed to process PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        try {
            fileDescriptor?.close()
        } catch (e: Exception) {
        }
        tempPdfFile?.delete()
    }
}

/**
 * The function always returns a String, whether it holds results, a "no places" notice or an error
 * text. Callers get no exceptions or structured data.
 */
suspend fun ChatRepository.bravePlaceSearch(
    query: String,
    location: String?,
    latitude: Double?,
    longitude: Double?,
    radius: Int
): String {
    return try {
        val apiKey = preferences.get("brave_search_api_key")
        val countryCode = Locale.getDefault().country
        // Only the region codes US, LR and MM select imperial units. Every other code, including
        // an empty one, gets metric.
        val units = if (countryCode in setOf("US", "LR", "MM")) "imperial" else "metric"

        // For example, the query "coffee shop" with latitude 40.7, longitude -74.0 and radius 1000
        // yields q=coffee+shop&latitude=40.7&longitude=-74.0&radius=1000&count=10&units=metric.
        val apiUrl = buildString {
            append("https://api.search.brave.com/res/v1/local/place_search?q=")
            append(URLEncoder.encode(query, "UTF-8"))
            if (!location.isNullOrBlank()) {
                append("&location=")
                append(URLEncoder.encode(location, "UTF-8"))
            } else if (latitude != null && longitude != null) {
                append("&latitude=")
                append(latitude)
                append("&longitude=")
                append(longitude)
                append("&radius=")
                append(radius)
            }
            append("&count=10&units=$units")
        }

        val response = httpClient.get(apiUrl) {
            header("Accept", "application/json")
            // The key from preferences is sent as is. An absent or wrong key shows up as a
            // non-success status that is handled below.
            header("X-Subscription-Token", apiKey)
        }

        if (!response.status.isSuccess()) {
            val errorText = try {
                response.bodyAsText()
            } catch (e: Exception) {
                "No details"
            }
            // This return leaves the whole function with the status and body text, bypassing the
            // outer catch.
            return "Brave Place Search Error: ${response.status} – $errorText"
        }

        val json = response.body<JsonObject>()
        val resultsArray = json["results"]?.jsonArray

        // A missing "results" field and an empty array both end up here.
        if (resultsArray.isNullOrEmpty()) {
            return "No nearby places found for: $query"
        }

        buildString {
            if (!location.isNullOrBlank()) {
                appendLine("## Places for: \"$query\" near $location")
            } else {
                // The heading reports the radius whenever location is blank, even if no
                // coordinates were sent.
                appendLine("## Nearby Places for: \"$query\" (within ${radius}m)")
            }
            appendLine()
            resultsArray.forEachIndexed { index, element ->
                val obj = element.jsonObject
                val title = obj["title"]?.jsonPrimitive?.content ?: "Untitled"
                val address = obj["postal_address"]?.jsonObject?.get("displayAddress")
                    ?.jsonPrimitive?.contentOrNull ?: ""

                val coordinates = obj["coordinates"]?.jsonArray
                // Index 0 is read as latitude and index 1 as longitude. If either is not a number,
                // both map links and the coordinates line are dropped.
                val lat = coordinates?.get(0)?.jsonPrimitive?.doubleOrNull
                val lng = coordinates?.get(1)?.jsonPrimitive?.doubleOrNull

                val googleMaps = if (lat != null && lng != null) {
                    "https://www.google.com/maps/search/?api=1&query=$lat,$lng"
                } else {
                    // Without coordinates, the Google Maps line falls back to the place's url
                    // field.
                    obj["url"]?.jsonPrimitive?.contentOrNull ?: ""
                }
                val appleMaps = if (lat != null && lng != null) {
                    "https://maps.apple.com/?q=$lat,$lng"
                } else {
                    ""
                }

                val distanceElement = obj["distance"]
                val distance = if (distanceElement != null) {
                    val distanceObj = distanceElement.jsonObject
                    val value = distanceObj["value"]?.jsonPrimitive?.doubleOrNull
                    val distanceUnits = distanceObj["units"]?.jsonPrimitive?.contentOrNull ?: ""
                    // For example, value 1.2 with units "km" gives "1.2 km". A missing value drops
                    // the line even if units are present.
                    if (value != null) "$value $distanceUnits" else ""
                } else {
                    ""
                }

                val ratingObj = obj["rating"]?.jsonObject
                val ratingValue = ratingObj?.get("ratingValue")?.jsonPrimitive?.doubleOrNull
                val reviewCount = ratingObj?.get("reviewCount")?.jsonPrimitive?.intOrNull
                // For example, 4.5 with 120 reviews gives "4.5/5 (120 reviews)", and 4.5 with no
                // count gives "4.5/5".
                val rating = if (ratingValue != null) {
                    if (reviewCount != null) {
                        "$ratingValue/5 ($reviewCount reviews)"
                    } else {
                        "$ratingValue/5"
                    }
                } else {
                    ""
                }

                val price = obj["price_range"]?.jsonPrimitive?.contentOrNull ?: ""
                val phone = obj["contact"]?.jsonObject?.get("telephone")
                    ?.jsonPrimitive?.contentOrNull ?: ""
                val website = obj["url"]?.jsonPrimitive?.contentOrNull ?: ""

                val openingHours = obj["opening_hours"]
                val hours = if (openingHours != null) {
                    val currentDay = openingHours.jsonObject["current_day"]
                    if (currentDay != null) {
                        // Only the first entry of current_day is used. Both times must be
                        // non-blank, as in "Today: 08:00-17:00".
                        val today = currentDay.jsonArray.firstOrNull()
                        if (today != null) {
                            val todayObj = today.jsonObject
                            val opens = todayObj["opens"]?.jsonPrimitive?.contentOrNull ?: ""
                            val closes = todayObj["closes"]?.jsonPrimitive?.contentOrNull ?: ""
                            if (!opens.isBlank() && !closes.isBlank()) "Today: $opens-$closes" else ""
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                } else {
                    ""
                }

                // Numbering starts at 1 from the array index. Each optional field prints only when
                // non-blank, and a blank line separates places.
                appendLine("### ${index + 1}. $title")
                if (!address.isBlank()) appendLine("Address: $address")
                if (!distance.isBlank()) appendLine("Distance: $distance")
                if (!phone.isBlank()) appendLine("Phone: $phone")
                if (!website.isBlank()) appendLine("Website: $website")
                if (!googleMaps.isBlank()) appendLine("Google Maps: $googleMaps")
                if (!appleMaps.isBlank()) appendLine("Apple Maps: $appleMaps")
                if (lat != null && lng != null) appendLine("Coordinates: $lat, $lng")
                if (!rating.isBlank()) appendLine("Rating: $rating")
                if (!price.isBlank()) appendLine("Price: $price")
                if (!hours.isBlank()) appendLine("Hours: $hours")
                appendLine()
            }
        }
    } catch (e: Exception) {
        "Error: Brave Place Search failed – ${e.message}"
    }
}
