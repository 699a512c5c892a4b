/*
 * Callback that first dismisses the dialog, then hands that same dialog to the listener's
 * onConfirm.
 */
package app.common

import android.app.Dialog

internal class DismissAndConfirmAction(private val dialog: Dialog, private val listener: ConfirmListener) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        listener.onConfirm(dialog)
    }
}
