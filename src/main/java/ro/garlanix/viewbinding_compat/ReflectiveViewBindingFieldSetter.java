/*
 * Fills fields annotated with AutoViewBinding. For each one it calls the static bind(View) method
 * of the field's type on a root view and stores the result in the field. The public overloads
 * differ only in how they pick that root: an activity's first content child, a fragment's given
 * view, or a view group's first child. Each lookup scans the target's class and all its
 * superclasses.
 */
package ro.garlanix.viewbinding_compat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public final class ReflectiveViewBindingFieldSetter {

    private ReflectiveViewBindingFieldSetter() {
    }

    public static void setup(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Call this after setContentView, so the content view has a first child.
        setup(activity, contentView.getChildAt(0));
    }

    public static void setup(Fragment fragment, View rootView) {
        setup((Object) fragment, rootView);
    }

    public static void setup(View view) {
        // The view must be a ViewGroup; its first child is taken as the root.
        setup(view, ((ViewGroup) view).getChildAt(0));
    }

    private static void setup(Object target, View rootView) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(AutoViewBinding.class)) {
                    try {
                        // A type with no public static bind(View) fails here, and the failure is
                        // rethrown naming the field.
                        Object binding = field.getType().getMethod("bind", View.class).invoke(null, rootView);
                        field.setAccessible(true);
                        field.set(target, binding);
                    } catch (ReflectiveOperationException ex) {
                        throw new RuntimeException("Cannot bind " + field, ex);
                    }
                }
            }
        }
    }
}
