/*
 * Callback that is handed a dialog when a confirm action runs.
 */
package app.common

import android.app.Dialog

interface ConfirmListener {

    fun onConfirm(dialog: Dialog)

}
