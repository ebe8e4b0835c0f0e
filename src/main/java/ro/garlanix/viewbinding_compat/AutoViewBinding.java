/*
 * Marks fields with an annotation kept at runtime for reflection, carrying one optional class.
 */
package ro.garlanix.viewbinding_compat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoViewBinding {

    /**
     * Annotation elements cannot default to null, so Void.class is what reflection reads when no
     * class was set.
     */
    Class<?> alternative() default Void.class;
}
