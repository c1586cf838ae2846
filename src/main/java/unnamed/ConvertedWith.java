package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the serializer class for the annotated type, ValueSerializer by default. It is kept at
 * runtime so reflection can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertedWith {
    Class with() default ValueSerializer.class;
}
