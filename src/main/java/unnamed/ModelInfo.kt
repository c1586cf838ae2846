package unnamed

/** A model the user can pick: its name, id and what it can do. */
data class ModelInfo(
    @JvmField val displayName: String,
    @JvmField val modelId: String,
    @JvmField val isVisionCapable: Boolean = false,
    @JvmField val isToolsCapable: Boolean = false,
    @JvmField val isReasoningCapable: Boolean = false,
    @JvmField val lastUpdated: Long = 0L,
    @JvmField val isSupported: Boolean = true,
    @JvmField val isLocal: Boolean = false,
    @JvmField val isDefaultModel: Boolean = false
) {
    /**
     * The form Java callers build with: every argument in order and a mask whose set bits (by
     * argument position) take the default instead of the given value.
     */
    constructor(
        displayName: String,
        modelId: String,
        isVisionCapable: Boolean,
        isToolsCapable: Boolean,
        isReasoningCapable: Boolean,
        unusedFifth: Boolean,
        unusedSixth: Boolean,
        lastUpdated: Long,
        isSupported: Boolean,
        isLocal: Boolean,
        isDefaultModel: Boolean,
        defaults: Int
    ) : this(
        displayName,
        modelId,
        if (defaults and (1 shl 2) != 0) false else isVisionCapable,
        if (defaults and (1 shl 3) != 0) false else isToolsCapable,
        if (defaults and (1 shl 4) != 0) false else isReasoningCapable,
        if (defaults and (1 shl 7) != 0) 0L else lastUpdated,
        if (defaults and (1 shl 8) != 0) true else isSupported,
        if (defaults and (1 shl 9) != 0) false else isLocal,
        if (defaults and (1 shl 10) != 0) false else isDefaultModel
    )

    /** Whether the custom models list shows the model's details (neither stored nor compared). */
    @kotlin.jvm.Transient
    @JvmField
    var expanded: Boolean = false
}
