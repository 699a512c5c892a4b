/*
 * Handles the privacy dialog's two buttons. Confirm works only while online: it stores the
 * agreement flag, starts the main screen and dismisses the dialog. Cancel finishes the splash
 * activity.
 */
package app.splash.ui

import android.app.Dialog
import android.view.Gravity
import android.widget.Toast
import app.common.AppPrefs
import app.common.DialogListener
import app.common.NetworkUtil
import app.util.ViewUtil
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.home.ui.SplashActivity

/**
 *  用户同意隐私权限
 */
class SplashAgreeCallback(private val activity: SplashActivity) : DialogListener {
    override fun onConfirm(dialog: Dialog) {
        // When offline, a toast is shown and the dialog is not dismissed, so the user can press
        // confirm again.
        if (!NetworkUtil.isNetworkAvailable()) {
            val failText = activity.getString(R.string.common_network_offline)
            ViewUtil.showToast(failText, Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL)
        } else {
            AppPrefs.putBoolean("AGREE_PRIVATE_FLAG", true)
            activity.startMainAndFinish()
            dialog.dismiss()
        }

    }

    override fun onCancel() {
        activity.finish()
    }
}
