package unnamed;

/** Which models the model list shows by what they take or give. */
public enum ModelTypeFilter {
    ALL,
    VISION,
    IMAGE_GEN,
    TRANSCRIPTION,
}
