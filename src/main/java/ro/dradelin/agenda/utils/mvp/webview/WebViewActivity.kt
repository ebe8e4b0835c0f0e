/*
 * This screen shows a web page in a WebViewMod. pageTitle and pageUrl are plain public fields that
 * must be set before onCreate runs. When pageUrl is null, onCreate returns after setting the
 * title, and no page loads. Otherwise the provider's result is loaded into the view once it
 * succeeds.
 */
package ro.dradelin.agenda.utils.mvp.webview

import android.os.Bundle
import ro.andob.rapidroid.Run
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.mvp.BaseActivity

class WebViewActivity : BaseActivity.WithoutPresenter() {
	@JvmField
	var pageTitle: String? = null

	@JvmField
	var pageUrl: WebPageUrlProvider? = null

	override fun layout() = R.layout.activity_webview

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		toolbar?.title = pageTitle

		// The provider may download the page, so it runs off the main thread.
		val urlProvider = pageUrl ?: return
		Run.async { urlProvider.provideUrl() }
			.withLifecycleOwner(this)
			.withLoadingViewHandler(presenter.loadingViewHandler)
			.onSuccess { url -> findViewById<WebViewMod>(R.id.webView).loadUrl(url.toString()) }
	}
}
