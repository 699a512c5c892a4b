package app.mine.ui

import android.app.Dialog
import app.common.ConfirmListener
import app.glide.LoginStateStore
import com.pelvirio.wswdw.module.mine.ui.MineFragment

class MineLogoutCallback(private val fragment: MineFragment) : ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        // The dialog closes before the reload, so it is gone even if the reload throws.
        dialog.dismiss()
        fragment.let {
            try {
                LoginStateStore.finishAll()
            } catch (e: Exception) {
                // A failed reload is only logged; the user sees no error.
                e.printStackTrace()
            }
        }

    }
}
