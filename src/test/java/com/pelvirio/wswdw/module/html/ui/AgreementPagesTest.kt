/*
 * One test that collects four intents and checks each of them. Two come from the ClickableSpans in
 * the consent dialog's privacy text, and two from the agreement and privacy rows in Settings. Each
 * intent's title and url extras are checked, then each is opened in HtmlWebActivity to check the
 * shown title, the loaded URL and the back button.
 */
package com.pelvirio.wswdw.module.html.ui

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.general.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 3: the agreement and privacy links, in the consent dialog and in Settings, open the web page screen. */
@RunWith(RobolectricTestRunner::class)
class AgreementPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun linksOpenTheWebPageScreenWithTheirTitleAndUrl() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // On first launch the launcher activity shows the consent dialog whose text holds the
        // links.
        Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup()
        ShadowLooper.idleMainLooper()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPrivacyContent)
        val text = content.text as Spanned
        // Sorted by start offset so the links are in reading order, whatever order getSpans
        // returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        val opened = mutableListOf<Intent>()
        links.forEach {
            // The span is clicked directly with the text view as its view, as a tap would do.
            it.onClick(content)
            opened += shadowOf(app).nextStartedActivity
        }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        for (row in listOf(R.id.settings_user_agreement, R.id.settings_user_privacy_policy)) {
            settings.findViewById<View>(row).performClick()
            opened += shadowOf(app).nextStartedActivity
        }

        // The titles are pinned exactly as each screen sends them; the Settings privacy row sends
        // a different title from the dialog link.
        assertEquals(listOf("用户协议", "隐私政策", "用户协议", "隐私协议"), opened.map { it.getStringExtra("title") })
        // Only the file name without ".html" is compared, so a url ending in "/user.html" yields
        // "user" and the host and folders may differ.
        assertEquals(listOf("user", "privacy", "user", "privacy"), opened.map { it.getStringExtra("url")!!.substringAfterLast('/').removeSuffix(".html") })
        for (intent in opened) {
            assertEquals(HtmlWebActivity::class.java.name, intent.component!!.className)
            val page = Robolectric.buildActivity(HtmlWebActivity::class.java, intent).setup().get()
            assertEquals(intent.getStringExtra("title"), page.findViewById<TextView>(R.id.tv_title).text.toString())
            // The WebView must load the url extra unchanged.
            assertEquals(intent.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            // The back icon finishes the page.
            page.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(page.isFinishing)
        }
    }
}
