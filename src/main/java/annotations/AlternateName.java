/*
 * Runtime-visible annotation for fields and methods giving one required name in value and optional
 * extra names in alternate, empty by default.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface AlternateName {
    String value();
    String[] alternate() default {};
}
