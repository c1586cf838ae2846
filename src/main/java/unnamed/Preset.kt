package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A named pair of a model and a system message that the user applies in one step, with the chat's
 * switches and message limit as they were when it was made, which it applies with them.
 */
@Serializable
data class Preset @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val modelId: String,
    @JvmField val systemMessage: SelectableItem,
    @JvmField val stream: Boolean = true,
    @JvmField val reasoning: Boolean = false,
    @JvmField val conversation: Boolean = true,
    @JvmField val tools: Boolean = false,
    @JvmField val webSearch: Boolean = false,
    @JvmField val messageLimit: Int = Int.MAX_VALUE
) {
    /** Whether the presets list shows the details (not stored). */
    @Transient
    @JvmField
    var expanded: Boolean = false
}
