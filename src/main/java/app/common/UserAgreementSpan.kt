/*
 * Clickable text span that opens HtmlWebActivity with a user-agreement title and page address as
 * extras, and draws its text in a fixed color without an underline.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.html.ui.HtmlWebActivity

class UserAgreementSpan(val context: Context) : ClickableSpan() {

    /**
     * Starts the page through the context the span was built with, not the clicked widget's
     * context.
     */
    override fun onClick(widget: View) {
        val intent = Intent(context, HtmlWebActivity::class.java)
        intent.putExtra("title", "用户协议")
        intent.putExtra("url", "http://www.docs-site.example/nlxfw/protocol/white/user.html")
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, so the color and underline set after it
        // take effect.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.color_05affc)
        ds.isUnderlineText = false
    }

}
