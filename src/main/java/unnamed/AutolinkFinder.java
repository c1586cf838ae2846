/*
 * The interface fixes only the text, the position of the '@' and the lowest index the scan may
 * reach.
 */
package unnamed;

/** Finds an email autolink around an '@' (at index, scanning back no further than start). */
public interface AutolinkFinder {
    LinkSpan findEmailAutolink(CharSequence text, int index, int start);
}
