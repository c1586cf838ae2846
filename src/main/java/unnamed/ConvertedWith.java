package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

/**
 * Names the serializer class for the annotated type, KSerializer by default. It is kept at
 * runtime so reflection can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertedWith {
    Class with() default KSerializer.class;
}
