// Stand-in for AndroidX AppCompat's AppCompatDelegate: sets the app's locales through the framework LocaleManager and the running app's configuration.
package androidx.appcompat.app;

import android.app.ActivityThread;
import android.app.Application;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public class AppCompatDelegate {

    public static void setApplicationLocales(LocaleListCompat locales) {
        LocaleList localeList = (LocaleList) locales.unwrap();
        Application application = ActivityThread.currentApplication();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.getSystemService(LocaleManager.class).setApplicationLocales(localeList);
        }
        // Resources made from now on (new activities) and the application's own take the locales.
        LocaleList.setDefault(localeList);
        Resources resources = application.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(localeList);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
