/*
 * Kotlin shortcuts that hand click listeners and toasts to ViewUtil.
 */
package kit.ui.view.ext

import android.view.View
import app.util.ViewUtil

fun View.onClick(action: () -> Unit) = ViewUtil.setOnClick(this, action)

fun String.toast() = ViewUtil.showToast(this)
