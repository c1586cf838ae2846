/*
 * A runtime-retained annotation whose with element gives the serializer class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the serializer class that reads and writes the annotated type. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
    Class with();
}
