package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks the hosted API to report the request's token use and cost. */
@Serializable
data class UsageOptions(@JvmField @SerialName("include") val enabled: Boolean)

/** How generated images are shaped. */
@Serializable
data class ImageConfig(
    @JvmField @SerialName("aspect_ratio") val value: String?,
    @JvmField val resolution: String? = null,
    @JvmField val quality: String? = null,
    @JvmField @SerialName("output_format") val outputFormat: String? = null
)

/** The hosted web search with how much found context it adds. */
@Serializable
data class WebSearchOptions(@JvmField @SerialName("search_context_size") val value: String)
