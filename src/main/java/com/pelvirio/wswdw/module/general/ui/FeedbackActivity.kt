/*
 * Hosts a feedback web page in a WebView and passes the page's file picks back to it. onCreate
 * reads url, openid, nickname and avatar from the launching intent. It closes the screen at once
 * when url is missing or empty; otherwise it loads the url as a POST carrying the three user
 * values. FeedbackChromeClient receives this activity. filePathCallback is the shared slot for a
 * pending file-chooser answer, which onActivityResult answers for request code 15 and then clears.
 */
package com.pelvirio.wswdw.module.general.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.listener.FeedbackChromeClient
import app.ui.listener.FeedbackCloseListener
import app.ui.listener.FeedbackLongClickListener
import app.ui.listener.UrlOverrideClient
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App
import com.gyf.immersionbar.ImmersionBar
import java.net.URLEncoder

class FeedbackActivity : AppCompatActivity() {
    /**
     * Holds at most one pending chooser callback; null means nothing is waiting, and
     * onActivityResult then ignores the result.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 15) {
            if (filePathCallback == null) return
            // A missing intent or any result code other than RESULT_OK yields null, which the
            // callback receives as a cancelled choice.
            val result =
                if (intent == null || resultCode != RESULT_OK) null else intent.data
            if (result == null) {
                filePathCallback!!.onReceiveValue(null)
            } else {
                var results: Array<Uri>? = null
                // Prefers the single data string; otherwise it collects every clip item, so three
                // picked files give a three-element array, while an empty clip leaves results
                // null.
                val dataString = intent?.dataString
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
                else intent?.clipData?.let { clipData ->
                    val uris = arrayListOf<Uri>()
                    for (i in 0 until clipData.itemCount)
                        uris.add(clipData.getItemAt(i).uri)
                    if (uris.isNotEmpty())
                        results = uris.toTypedArray()
                }
                filePathCallback!!.onReceiveValue(results)
            }
            // An answered callback is used up; the next pick brings a new one.
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html)

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .barAlpha(0.2f)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(false)
            .init()

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val webView = findViewById<WebView>(R.id.web_view)
        val ivBack = findViewById<View>(R.id.iv_back)
        val llStatus: View = findViewById<View>(R.id.ll_status)
        var res = App.instance.getResources()
        val resourceId: Int = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is missing, and in that case the padding uses -1.
        var statusBarHeight = if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            res.getDimensionPixelSize(resourceId)
        } else -1
        llStatus.setPadding(0,statusBarHeight,0,0)

        val uri = intent.getStringExtra("url")
        val openid = intent.getStringExtra("openid")
        val nickname = intent.getStringExtra("nickname")
        val avatar = intent.getStringExtra("avatar")
        // finish() does not end onCreate, so the else branch is what stops the WebView setup from
        // running without a url.
        if (uri.isNullOrEmpty()) {
            finish()
        } else {
            tvTitle.text = "用户反馈"
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Wide viewport with overview mode lays out the page by its viewport width and zooms
            // out so the whole width fits the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webView.isLongClickable = true
            webView.setOnLongClickListener(FeedbackLongClickListener.INSTANCE);
            // The user fields are sent as a form-style POST body of URL-encoded values; a missing
            // extra is sent empty.
            webView.postUrl(
                uri,
                "nickname=${URLEncoder.encode(nickname.orEmpty(), "UTF-8")}&avatar=${URLEncoder.encode(avatar.orEmpty(), "UTF-8")}&openid=${URLEncoder.encode(openid.orEmpty(), "UTF-8")}".toByteArray()
            )
            // The chrome client is given this activity, so it holds the reference through which
            // filePathCallback can be set.
            webView.webChromeClient = FeedbackChromeClient(this)
            webView.webViewClient = UrlOverrideClient()

            ivBack.setOnClickListener(FeedbackCloseListener(this))
        }
    }
}
