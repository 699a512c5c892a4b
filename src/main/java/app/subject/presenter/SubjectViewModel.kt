package app.subject.presenter

import app.base.ui.WeakViewHolder

/**
 * Has no members; any view type can be held.
 */
class SubjectViewModel : WeakViewHolder<Any>() {

}
