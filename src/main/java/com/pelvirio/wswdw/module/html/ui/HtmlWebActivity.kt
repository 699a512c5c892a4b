package com.pelvirio.wswdw.module.html.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.html.HtmlCloseListener
import app.ui.html.HtmlLongClickListener
import app.ui.html.LinkWebViewClient
import com.pelvirio.nlxfw.R

/**
 * Shows the page named by the "title" and "url" extras, such as the user agreement and the
 * privacy policy.
 */
class HtmlWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val webView = findViewById<WebView>(R.id.web_view)
        val ivBack = findViewById<View>(R.id.iv_back)

        // With no "title" extra the title is null and shows empty.
        tvTitle.text = intent.getStringExtra("title")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.isLongClickable = true
        webView.setOnLongClickListener(HtmlLongClickListener.INSTANCE)
        // Links on the page open in this same WebView.
        webView.webViewClient = LinkWebViewClient()
        // With no "url" extra the WebView stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }

        // The back icon is handled by HtmlCloseListener rather than by the activity's own back
        // handling.
        ivBack.setOnClickListener(HtmlCloseListener(this))
    }
}
