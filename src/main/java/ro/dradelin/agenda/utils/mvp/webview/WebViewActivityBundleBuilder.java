/*
 * Carries two optional arguments, a page title and a WebPageUrlProvider, to WebViewActivity as
 * Intent extras or a Bundle, and inject copies them back onto the activity's fields. Unlike the
 * employee builders, it never throws for a missing field. Absent fields are skipped, except
 * pageUrl, which buildIntent always writes and leaves null when unset.
 */
package ro.dradelin.agenda.utils.mvp.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.michaelflisar.bundlebuilder.BundleCompat;

import java.io.Serializable;
import java.util.HashMap;

public final class WebViewActivityBundleBuilder {
    // key -> (is set, value)
    private final HashMap<String, Pair<Boolean, Object>> mFieldMap = new HashMap<>();

    public WebViewActivityBundleBuilder pageTitle(String pageTitle) {
        mFieldMap.put("pageTitle", new Pair<>(true, pageTitle));
        return this;
    }

    public WebViewActivityBundleBuilder pageUrl(WebPageUrlProvider pageUrl) {
        mFieldMap.put("pageUrl", new Pair<>(true, pageUrl));
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Only keys whose setter ran are in the map, so an unset title is left out of the Intent.
        if (mFieldMap.get("pageTitle") != null) {
            intent.putExtra("pageTitle", (String) mFieldMap.get("pageTitle").second);
        }
        if (mFieldMap.get("pageUrl") != null) {
            intent.putExtra("pageUrl", (WebPageUrlProvider) mFieldMap.get("pageUrl").second);
        } else {
            // The Serializable cast selects a putExtra overload that accepts null, so the key
            // exists with a null value and inject then assigns null to pageUrl.
            intent.putExtra("pageUrl", (Serializable) null);
        }
        return intent;
    }

    public void startActivity(Context context) {
        context.startActivity(buildIntent(context));
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        try {
            // get returns null for an unset key, so reading .first throws a NullPointerException,
            // and the empty catch turns that into skipping the field.
            if (mFieldMap.get("pageTitle").first.booleanValue()) {
                bundle.putString("pageTitle", (String) mFieldMap.get("pageTitle").second);
            }
        } catch (Exception exception) {}
        try {
            if (mFieldMap.get("pageUrl").first.booleanValue()) {
                bundle.putSerializable("pageUrl", (WebPageUrlProvider) mFieldMap.get("pageUrl").second);
            }
        } catch (Exception exception) {}
        return bundle;
    }

    public static void inject(Bundle bundle, WebViewActivity activity) {
        // Each field is assigned only when its key exists, so an absent title leaves the
        // activity's current value unchanged.
        if (bundle != null && bundle.containsKey("pageTitle")) {
            activity.pageTitle = bundle.getString("pageTitle");
        }
        if (bundle != null && bundle.containsKey("pageUrl")) {
            activity.pageUrl = BundleCompat.getSerializable(bundle, "pageUrl", WebPageUrlProvider.class);
        }
    }
}
