// Stand-in for BundleBuilder's BundleArgs: hands a Bundle to the generated <Target>BundleBuilder.inject, if the target's class has one.
package com.michaelflisar.bundlebuilder;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BundleArgs {
    private BundleArgs() {
    }

    public static void bind(Object target, Bundle bundle) {
        Class<?> builder;
        try {
            builder = Class.forName(target.getClass().getName() + "BundleBuilder", true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException ex) {
            return;
        }
        try {
            Method inject = builder.getMethod("inject", Bundle.class, target.getClass());
            inject.invoke(null, bundle, target);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException) {
                throw (RuntimeException) ex.getCause();
            }
            throw new RuntimeException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
