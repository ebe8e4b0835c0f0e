/*
 * A Serializable single-method URL supplier, so lambdas implementing it can travel in Intent
 * extras.
 */
package ro.dradelin.agenda.utils.mvp.webview;

import android.net.Uri;

import java.io.Serializable;

@FunctionalInterface
public interface WebPageUrlProvider extends Serializable {
    public Uri provideUrl();
}
