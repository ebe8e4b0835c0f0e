/*
 * Sends the back button through a chain of methods found by reflection. setup registers an
 * OnBackPressedCallback on the activity. On each back press, it collects methods annotated with
 * @BackPressInterceptor, first from the activity's class hierarchy and then from each fragment. It
 * then adds activity.finish() at the end, unless the class carries @BlockFinishingWithBackPress.
 * The chain starts with the first method, and each method continues it with
 * proceedToNextInterceptor or ends it with stop. invokeBackPressed fires the same dispatcher from
 * code. The Context overloads unwrap theme wrappers until they reach the activity.
 */
package ro.dradelin.easyback;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;

public final class Easyback {

    /**
     * A null activity is ignored, so callers may pass the result of a failed unwrap.
     */
    public static void invokeBackPressed(AppCompatActivity activity) {
        if (activity == null)
            return;
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * AppCompatActivity is tested first because it is itself an android.view.ContextThemeWrapper;
     * testing in the other order would unwrap the activity to its base context and miss it. A
     * context that matches none of the cases does nothing.
     */
    public static void invokeBackPressed(Context context) {
        if (context instanceof AppCompatActivity)
            invokeBackPressed((AppCompatActivity) context);
        else if (context instanceof ContextThemeWrapper)
            invokeBackPressed(((ContextThemeWrapper) context).getBaseContext());
        else if (context instanceof androidx.appcompat.view.ContextThemeWrapper)
            invokeBackPressed(((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext());
    }

    public static void setup(Context context) {
        if (context instanceof AppCompatActivity)
            setup((AppCompatActivity) context);
        else if (context instanceof ContextThemeWrapper)
            setup(((ContextThemeWrapper) context).getBaseContext());
        else if (context instanceof androidx.appcompat.view.ContextThemeWrapper)
            setup(((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext());
    }

    /**
     * The activity is the callback's lifecycle owner, so the dispatcher removes the callback when
     * the activity is destroyed.
     */
    public static void setup(AppCompatActivity activity) {
        if (activity == null)
            return;
        activity.getOnBackPressedDispatcher().addCallback(activity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The queue is rebuilt on every press, so fragments added or removed since setup
                // are included.
                LinkedList<Consumer<BackPressInterceptorChain>> methods = new LinkedList<>();

                iterateMethodsToPutInChain(activity, methods::add);

                for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                    iterateMethodsToPutInChain(fragment, methods::add);

                // finish is queued last, so it runs only if every interceptor before it calls
                // proceedToNextInterceptor.
                if (Arrays.stream(activity.getClass().getAnnotations()).noneMatch(it -> it instanceof BlockFinishingWithBackPress))
                    methods.add((backPressInterceptorChain) -> activity.finish());

                BackPressInterceptorChain backPressInterceptorChain = new BackPressInterceptorChain(methods);
                backPressInterceptorChain.proceedToNextInterceptor();

                // If an interceptor continues the chain later, for example from a dialog, clearing
                // the queue on destroy makes that call do nothing.
                activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY)
                        backPressInterceptorChain.stop();
                });
            }
        });
    }

    /**
     * Queue order is superclass before subclass; within one class it follows getDeclaredMethods,
     * and Java does not promise any fixed order there.
     */
    private static <T> void iterateMethodsToPutInChain(T object, Consumer<Consumer<BackPressInterceptorChain>> action) {
        iterateInheritanceSubtree(object.getClass(), klass ->
                Arrays.stream(klass.getDeclaredMethods())
                        .filter(method -> Arrays.stream(method.getDeclaredAnnotations()).anyMatch(annotation -> annotation instanceof BackPressInterceptor))
                        .forEach(method -> {
                            action.call(convertReflectiveMethodToLambda(object, method));
                        }));
    }

    /**
     * These checks run at press time, so an annotated method that is not private, or has the wrong
     * parameters, throws only when back is pressed.
     */
    private static <T> Consumer<BackPressInterceptorChain> convertReflectiveMethodToLambda(T object, Method method) {
        if (!Modifier.isPrivate(method.getModifiers()))
            throw new RuntimeException("Method " + method + " must be private!");
        method.setAccessible(true);
        final Class<?>[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length != 1 || !parameterTypes[0].equals(BackPressInterceptorChain.class))
            throw new RuntimeException("Method " + method + " must have 1 argument of type BackPressInterceptorChain!");
        return backPressInterceptorChain -> {
            try {
                // An exception thrown by the interceptor arrives wrapped in
                // InvocationTargetException and is rethrown inside a RuntimeException.
                method.invoke(object, backPressInterceptorChain);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    interface Consumer<T> {
        void call(T t);
    }

    // Visits the class hierarchy from the topmost non-framework superclass down to the given class.
    private static <T> void iterateInheritanceSubtree(Class<T> fromClass, Consumer<Class<?>> consumer) {
        if (fromClass == null)
            return;
        // Framework packages stop the climb, so AppCompatActivity, Fragment and their ancestors
        // are never scanned; a class whose package is null is still scanned.
        if (fromClass.getPackage() != null
                && (fromClass.getPackage().getName().startsWith("androidx.")
                || fromClass.getPackage().getName().startsWith("android.")
                || fromClass.getPackage().getName().startsWith("java.")
                || fromClass.getPackage().getName().startsWith("javax.")))
            return;
        // The recursion comes before consumer.call, which is why the topmost app superclass is
        // visited first.
        iterateInheritanceSubtree(fromClass.getSuperclass(), consumer);
        consumer.call(fromClass);
    }
}
