/*
 * Interface for formats that turn a string into a value using the deserializer they are given.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;

/** A text format that decodes values with their serializers. */
public interface TextFormat {
    Object decode(DeserializationStrategy deserializer, String text);
}
