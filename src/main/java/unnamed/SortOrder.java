package unnamed;

/**
 * An enum for the different sorting options.
 */
public enum SortOrder {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    ALPHABETICAL,
    BY_DATE,
}
