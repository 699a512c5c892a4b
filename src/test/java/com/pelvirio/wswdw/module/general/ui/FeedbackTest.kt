/*
 * Robolectric test of FeedbackActivity that uses a custom WebView shadow. PostingWebView replaces
 * postUrl so the URL and form body the page sends are kept in posted. Started with no extras, the
 * activity must finish at once. With url, nickname, avatar and openid it must post those fields
 * URL-encoded. The WebChromeClient's file chooser is then driven twice: once answered with an
 * image, once cancelled. Each result must reach the callback that opened it.
 */
package com.pelvirio.wswdw.module.general.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pelvirio.nlxfw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/** Job 11: the feedback page posts the user's fields to its URL and answers the page's image picks. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedbackTest.PostingWebView::class])
class FeedbackTest {
    /** Keeps what the page POSTs, which Robolectric's WebView drops. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * URL and body joined by "?"; null until postUrl runs.
         */
        var posted: String? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            // The body is turned back into text so the test can compare one readable string.
            posted = url + "?" + String(postData)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Minimal chooser parameters for a single image; createIntent gives the GET_CONTENT intent the
     * activity may start.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun feedbackPostsTheUserAndAnswersImagePicks() {
        // Without a url extra the activity finishes during setup.
        val empty = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)

        val intent = Intent(app, FeedbackActivity::class.java)
            .putExtra("url", "http://feedback.example/form").putExtra("nickname", "墨香")
            .putExtra("avatar", "http://img.example/a.png").putExtra("openid", "o-1")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        assertFalse(feedback.isFinishing)
        val webView = feedback.findViewById<WebView>(R.id.web_view)
        val shadow = Shadow.extract<PostingWebView>(webView)
        // The nickname is sent as percent-encoded UTF-8, and the avatar's ':' and '/' become %3A
        // and %2F. Fields appear in the order nickname, avatar, openid.
        assertEquals("http://feedback.example/form?nickname=%E5%A2%A8%E9%A6%99&avatar=http%3A%2F%2Fimg.example%2Fa.png&openid=o-1", shadow.posted)

        val answers = mutableListOf<List<Uri>?>()
        // Records each delivered array as a list, or null when the callback gets null.
        val pick = ValueCallback<Array<Uri>> { answers += it?.toList() }
        val image = Uri.parse("content://media/images/7")
        for ((code, data) in listOf(Activity.RESULT_OK to Intent().setData(image), Activity.RESULT_CANCELED to null)) {
            // Uses the WebChromeClient the activity installed, as the page would.
            shadow.webChromeClient.onShowFileChooser(webView, pick, params)
            val request = shadowOf(feedback).nextStartedActivityForResult
            // Request code 15 is how the result is matched to the pending callback.
            assertEquals(15, request.requestCode)
            // Delivers the result to the activity's onActivityResult.
            shadowOf(feedback).receiveResult(request.intent, code, data)
        }
        // OK with data yields that one Uri, and cancel yields null. Two entries for two picks
        // means each callback got exactly one answer.
        assertEquals(listOf(listOf(image), null), answers)
    }
}
