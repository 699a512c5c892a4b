/*
 * Loads each intercepted link in the same WebView through loadUrl.
 */
package app.ui.html

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LinkWebViewClient : WebViewClient() {

    /**
     * 链接在应用中打开
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        view.loadUrl(url)
        // Returning true stops WebView's default handling, since loadUrl has already started the
        // load.
        return true
    }
}
