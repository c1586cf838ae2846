/*
 * Annotation kept at runtime that names a class, with a nullSafe flag that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassAdapterAnnotation {
    Class value();

    boolean nullSafe() default true;
}
