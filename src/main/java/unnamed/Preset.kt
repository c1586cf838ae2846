package unnamed

import kotlinx.serialization.Serializable

/** A named pair of a model and a system message that the user applies in one step. */
@Serializable
data class Preset(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val modelId: String,
    @JvmField val systemMessage: SelectableItem
)
