// Stand-in for AndroidX Core's LocaleListCompat: wraps the framework LocaleList.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    private final LocaleList localeList;

    private LocaleListCompat(LocaleList localeList) {
        this.localeList = localeList;
    }

    public static LocaleListCompat create(Locale... localeList) {
        // The framework LocaleList exists only from API 24; this library class also works on older
        // versions.
        return new LocaleListCompat(new LocaleList(localeList));
    }

    public Object unwrap() {
        return localeList;
    }
}
