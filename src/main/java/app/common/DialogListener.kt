/*
 * Callback pair: onConfirm receives the dialog, and onCancel takes no arguments.
 */
package app.common

import android.app.Dialog

interface DialogListener {
    fun onConfirm(dialog: Dialog)
    fun onCancel()
}
