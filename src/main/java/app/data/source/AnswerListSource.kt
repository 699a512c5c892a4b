package app.data.source

import app.base.ui.WeakViewHolder

/**
 * Has no members; any view type can be held.
 */
class AnswerListSource : WeakViewHolder<Any>() {
}
