/*
 * getNames gives the element names as a set, so a name can be tested without scanning the
 * elements.
 */
package unnamed;

import java.util.Set;

/** A type description that keeps the set of its element names at hand. */
public interface ElementNameSet {
    Set getNames();
}
