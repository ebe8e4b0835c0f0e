// Stand-in for AndroidX Core's ColorUtils: the relative luminance that the framework Color computes.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static double calculateLuminance(int color) {
        return Color.luminance(color);
    }
}
