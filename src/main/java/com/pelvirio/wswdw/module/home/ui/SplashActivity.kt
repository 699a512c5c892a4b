/*
 * Launcher flow: onCreate checks the AGREE_PRIVATE_FLAG preference and then either opens
 * MainActivity and finishes, or builds the privacy dialog. The dialog text turns the user
 * agreement and privacy policy names into link spans. Its two buttons hand control to one
 * SplashAgreeCallback built on this activity.
 */
package com.pelvirio.wswdw.module.home.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.common.AppPrefs
import app.common.BackKeyListener
import app.common.ConfirmAction
import app.common.DismissAndCancelAction
import app.common.PrivacyPolicySpan
import app.common.UserAgreementSpan
import app.splash.ui.SplashAgreeCallback
import app.util.ViewUtil
import com.pelvirio.nlxfw.R

/**
 * Launcher screen: goes straight on once the user has agreed to the privacy terms, otherwise asks
 * first.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val agree = AppPrefs.getBoolean("AGREE_PRIVATE_FLAG")
        if (agree) {
            // finish removes the splash screen, so going back from MainActivity does not return
            // here.
            startMainAndFinish()
        } else {
            showPrivacyDialog()
        }
    }

    fun startMainAndFinish() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The agree button runs SplashAgreeCallback.onConfirm, the other one dismisses and runs its
     * onCancel; back and outside touches cannot close the dialog.
     */
    private fun showPrivacyDialog() {
        // With a null parent the layout's root parameters are ignored, and the dialog window
        // decides the view's size.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null)
        val dialog = AlertDialog.Builder(this, R.style.DialogTheme)
            .setView(view)
            .create()

        // Both document names in the text become links to their pages.
        val text = getString(R.string.splash_privacy_content)
        val content = SpannableString(text)
        // The string resource must contain both bracketed names. Each name is 6 characters long,
        // two brackets around four characters, so each span covers exactly one name with its
        // brackets.
        val userStart = text.indexOf("《用户协议》")
        content.setSpan(UserAgreementSpan(this), userStart, userStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart = text.indexOf("《隐私政策》")
        content.setSpan(PrivacyPolicySpan(this), privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvContent = view.findViewById<TextView>(R.id.tvPrivacyContent)
        tvContent.text = content
        // Without LinkMovementMethod, taps on the text do not reach the link spans.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val callback = SplashAgreeCallback(this)
        ViewUtil.setOnClick(view.findViewById<View>(R.id.tvAgree), ConfirmAction(callback, dialog))
        ViewUtil.setOnClick(view.findViewById<View>(R.id.tvNotAgree), DismissAndCancelAction(dialog, callback))

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener.INSTANCE)
        dialog.show()
    }
}
