package app.ui.listener

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Blank URLs return false, leaving the load to the WebView.
        if (url.isBlank()) {
            return false
        }
        // 调用外部程序可能抛出异常
        try {
            if (url.startsWith("weixin://")) {
                // Otherwise allow the OS to handle it
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            // If no app can handle the link, startActivity throws and false is returned, so the
            // WebView handles the URL itself.
            return false
        }
        view.loadUrl(url)
        return true
    }

}
