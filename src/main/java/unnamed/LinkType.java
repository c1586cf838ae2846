/*
 * Kinds of links the finder reports.
 */
package unnamed;

/** What kind of link was found in text. */
public enum LinkType {
    URL,
    WWW,
    EMAIL
}
