package app.subject.presenter

import app.base.ui.BaseView
import app.base.ui.WeakViewHolder

/**
 * Has no members; holds any BaseView.
 */
class SubjectViewModel : WeakViewHolder<BaseView>() {

}
