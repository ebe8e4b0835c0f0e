/*
 * Declares a serializable callback with one method that receives an Android Context, plus four
 * string constants named after lifecycle methods.
 */
package ro.dradelin.internal_social_media.events;

import android.content.Context;

import java.io.Serializable;

@FunctionalInterface
public interface LifecycleCallback extends Serializable {
    public static final String KEY_ON_CREATE = "onCreate";
    public static final String KEY_ON_RESUME = "onResume";
    public static final String KEY_ON_PAUSE = "onPause";
    public static final String KEY_ON_DESTROY = "onDestroy";

    void invoke(Context context);
}
