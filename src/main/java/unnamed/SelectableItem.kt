package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A system message: its title and the text sent to the model. */
@Serializable
data class SelectableItem(
    @JvmField val title: String,
    @JvmField val text: String,
    @JvmField val isDefault: Boolean = false
) {
    /** The form Java callers build with: a mask whose set bits (by argument position) take the default. */
    constructor(title: String, text: String, isDefault: Boolean, defaults: Int) :
        this(title, text, if (defaults and (1 shl 2) != 0) false else isDefault)

    /** Whether the system messages list shows the text under the title (not stored). */
    @Transient
    @JvmField
    var expanded: Boolean = false

    /** Whether the list marks the row as chosen (not stored). */
    @Transient
    @JvmField
    var isSelected: Boolean = false
}
