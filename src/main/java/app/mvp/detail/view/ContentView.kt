/*
 * View contract adding showContent for LoginQuitInfoEntity to BaseView.
 */
package app.mvp.detail.view

import app.base.ui.BaseView
import app.data.model.LoginQuitInfoEntity

interface ContentView : BaseView {

    fun showContent(info: LoginQuitInfoEntity)
}
