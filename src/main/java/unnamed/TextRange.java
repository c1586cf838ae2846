/*
 * Exposes the begin and end indexes of a span of text.
 */
package unnamed;

public interface TextRange {
    int getBeginIndex();

    int getEndIndex();
}
