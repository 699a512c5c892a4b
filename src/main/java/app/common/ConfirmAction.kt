/*
 * A no-argument callback that passes its dialog to the listener's onConfirm.
 */
package app.common

import androidx.appcompat.app.AlertDialog

internal class ConfirmAction(private val listener: DialogListener, private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        listener.onConfirm(dialog)
    }
}
