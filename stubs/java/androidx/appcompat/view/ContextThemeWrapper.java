// Stand-in for AndroidX AppCompat's ContextThemeWrapper: a context wrapper that lays a theme style over its base context's theme.
package androidx.appcompat.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * setTheme is not overridden, so it changes the base context's theme, not this wrapper's own theme
 * as in AppCompat.
 */
public class ContextThemeWrapper extends ContextWrapper {

    private final int themeResId;
    private Resources.Theme theme;
    private LayoutInflater inflater;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base);
        this.themeResId = themeResId;
    }

    @Override
    public Resources.Theme getTheme() {
        if (theme == null) {
            theme = getResources().newTheme();
            theme.setTo(getBaseContext().getTheme());
            theme.applyStyle(themeResId, true);
        }
        return theme;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
