package app.mine.ui

import android.app.Dialog
import app.common.ConfirmListener
import app.glide.LoginStateStore
import com.pelvirio.wswdw.module.mine.ui.MineFragment

class MineLogoutCallback(private val fragment: MineFragment) : ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        // The dialog closes before the open screens are finished, so it is gone even if that throws.
        dialog.dismiss()
        fragment.let {
            try {
                LoginStateStore.finishAll()
            } catch (e: Exception) {
                // A failure to finish them is only logged; the user sees no error.
                e.printStackTrace()
            }
        }

    }
}
