// Stand-in for AndroidX AppCompat's ActionBar: wraps the framework action bar that the activity's window holds.
package androidx.appcompat.app;

public class ActionBar {

    final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public CharSequence getTitle() {
        return actionBar.getTitle();
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
