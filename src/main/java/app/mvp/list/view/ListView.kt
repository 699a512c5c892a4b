/*
 * View contract receiving a nullable AnswerEntity list through showList.
 */
package app.mvp.list.view

import app.base.ui.BaseView
import app.data.model.AnswerEntity

interface ListView : BaseView {

    fun showList(list: List<AnswerEntity>?)
}
