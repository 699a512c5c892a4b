/*
 * A no-argument callback that only dismisses the dialog it holds.
 */
package app.common

import androidx.appcompat.app.AlertDialog

internal class DismissAction(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
