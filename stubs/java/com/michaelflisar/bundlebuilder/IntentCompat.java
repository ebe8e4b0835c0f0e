// Stand-in for BundleBuilder's IntentCompat: typed reads of a possibly null Intent's extras.
package com.michaelflisar.bundlebuilder;

import android.content.Intent;

public final class IntentCompat {
    private IntentCompat() {
    }

    public static <T> T getSerializable(Intent intent, String key, Class<T> type) {
        return intent == null ? null : BundleCompat.cast(intent.getSerializableExtra(key), type);
    }
}
