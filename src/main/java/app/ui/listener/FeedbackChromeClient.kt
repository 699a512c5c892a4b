/*
 * Lets a page in FeedbackActivity's WebView pick an image by opening a system content picker,
 * storing the WebView's callback on the activity so its result handler can answer it.
 */
package app.ui.listener

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pelvirio.wswdw.module.general.ui.FeedbackActivity

class FeedbackChromeClient(val activity: FeedbackActivity) : WebChromeClient() {

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: FileChooserParams): Boolean {
        // Answers any still-pending earlier callback with null before replacing it.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback

        val chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        chooserIntent.type = "image/*"

        activity.startActivityForResult(
            Intent.createChooser(chooserIntent, "Image Chooser"),
            15
        )
        // Returning true tells the WebView the chooser is handled here.
        return true
    }

}
