/*
 * Callback that dismisses the dialog, then runs the supplied exit Runnable.
 */
package app.common

import androidx.appcompat.app.AlertDialog

internal class DismissAndExitAction(val dialog: AlertDialog, private val exit: Runnable) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        exit.run()
    }
}
