package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class the serialization plugin made a serializer for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableType {
}
