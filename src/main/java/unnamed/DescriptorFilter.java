/*
 * accept returns true for each named field to keep and false for each one to drop.
 */
package unnamed;

/**
 * Decides which named elements of a descriptor are kept.
 */
public interface DescriptorFilter {
    boolean accept(NamedField field);
}
