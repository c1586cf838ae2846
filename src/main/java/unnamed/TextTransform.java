/*
 * Single-method interface that builds display text from an original string and a replacement.
 */
package unnamed;

public interface TextTransform {
    CharSequence transform(String original, String replacement);
}
