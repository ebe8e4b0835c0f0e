// Stand-in for AndroidX AppCompat's ListPopupWindow: the framework ListPopupWindow.
package androidx.appcompat.widget;

import android.content.Context;

public class ListPopupWindow extends android.widget.ListPopupWindow {

    public ListPopupWindow(Context context) {
        super(context);
    }
}
