package ro.dradelin.agenda.utils.mvp.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import java.io.File

import ro.dradelin.agenda.App
import ro.dradelin.agenda.model.StringId

open class WebViewMod : WebView {
	constructor(context: Context) : super(context) {
		// Enable JavaScript execution
		settings.javaScriptEnabled = true

		// Enable support for zooming controls
		settings.setSupportZoom(true)
		settings.builtInZoomControls = true
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		settings.displayZoomControls = false

		// Enable loading images automatically
		settings.loadsImagesAutomatically = true

		// To fit the web content
		settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
	}

	/**
	 * XML inflation constructor, applying the same settings as the one above.
	 */
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		// Enable JavaScript execution
		settings.javaScriptEnabled = true

		// Enable support for zooming controls
		settings.setSupportZoom(true)
		settings.builtInZoomControls = true
		settings.displayZoomControls = false

		// Enable loading images automatically
		settings.loadsImagesAutomatically = true

		// To fit the web content
		settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
	}

	/**
	 * Only http(s), file and content URLs load. Any other scheme is ignored.
	 */
	override fun loadUrl(url: String) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			super.loadUrl(url)
		} else if (url.startsWith("file://")) {
			// The path is the URL with the prefix stripped. A missing file loads nothing.
			val content = File(url.replace("file://", "")).apply {
				if (!exists()) {
					return
				}
			}.readText()

			loadInMemoryHtmlCode(content)
		} else if (url.startsWith("content://")) {
			// The stream is closed by use. A null stream loads nothing, and the bytes decode as
			// UTF-8.
			val content = App.context.contentResolver.openInputStream(Uri.parse(url)).use {
				if (it == null) {
					return
				}

				String(it.readBytes())
			}

			loadInMemoryHtmlCode(content)
		}
	}

	// Loads the HTML under a random base URL
	fun loadInMemoryHtmlCode(htmlCode: String) {
		val uniqueId = StringId.newRandomUUID<Any>().toString()

		val mimeType = "text/html"
		val encoding = Charsets.UTF_8.toString()

		val baseUrl = "http://www.$uniqueId.com/$uniqueId/"

		super.loadDataWithBaseURL(baseUrl, htmlCode, mimeType, encoding, null)
	}
}
