// Stand-in for the OS's screen-capture notice (the host's part): when the user takes a screenshot,
// the system tells the observer an activity registered through registerScreenCaptureCallback.
package standin.host;

import android.app.Activity;

import org.robolectric.util.ReflectionHelpers;

public final class ScreenCaptures {
    private ScreenCaptures() {
    }

    public static void notifyScreenshotTaken(Activity activity) {
        Object handler = ReflectionHelpers.getField(activity, "mScreenCaptureCallbackHandler");
        if (handler == null) {
            System.out.println("  (the screenshot was taken; no screen-capture callback is registered)");
            return;
        }
        Object observer = ReflectionHelpers.getField(handler, "mObserver");
        ReflectionHelpers.callInstanceMethod(observer, "onScreenCaptured");
    }
}
