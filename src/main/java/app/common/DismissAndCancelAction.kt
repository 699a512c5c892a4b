/*
 * Callback that first dismisses the dialog, then calls the listener's onCancel.
 */
package app.common

import androidx.appcompat.app.AlertDialog

internal class DismissAndCancelAction(private val dialog: AlertDialog, private val listener: DialogListener) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        listener.onCancel()
    }
}
