// Stand-in for BundleBuilder's BundleCompat: typed reads from a possibly null Bundle.
package com.michaelflisar.bundlebuilder;

import android.os.Bundle;

public final class BundleCompat {
    private BundleCompat() {
    }

    public static <T> T getSerializable(Bundle bundle, String key, Class<T> type) {
        return bundle == null ? null : cast(bundle.getSerializable(key), type);
    }

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> type) {
        return bundle == null ? null : cast(bundle.getParcelable(key), type);
    }

    static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
