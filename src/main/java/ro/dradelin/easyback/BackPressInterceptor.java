package ro.dradelin.easyback;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a private method of an Activity or Fragment, taking a single {@link BackPressInterceptorChain}
 * argument, to be called when back is pressed. The activity's methods run first (superclasses before
 * subclasses), then those of its fragments in the order of the fragment manager.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BackPressInterceptor {

}
