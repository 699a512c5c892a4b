/*
 * View contract adding a parameterless showDetail to BaseView.
 */
package app.mvp.detail.view

import app.base.ui.BaseView

interface DetailView : BaseView {
    fun showDetail()
}
