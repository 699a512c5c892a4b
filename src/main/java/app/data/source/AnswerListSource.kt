package app.data.source

import app.base.ui.BaseView
import app.base.ui.WeakViewHolder

/**
 * Has no members; holds any BaseView.
 */
class AnswerListSource : WeakViewHolder<BaseView>() {
}
