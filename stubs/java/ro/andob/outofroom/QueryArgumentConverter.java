// Stand-in for OutOfRoom's QueryArgumentConverter: turns a query argument into a value SQLite binds.
package ro.andob.outofroom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface QueryArgumentConverter {
    Object convert(Object argument);

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE)
    @interface Generator {
        Class<?> insertDataExtensionMethodsParentClass();
    }
}
