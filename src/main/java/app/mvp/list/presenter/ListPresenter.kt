package app.mvp.list.presenter

import app.base.ui.WeakViewHolder
import app.db.query.ListFactory
import app.mvp.list.view.ListView

/**
 * List presenter whose view is held weakly.
 */
class ListPresenter : WeakViewHolder<ListView>() {
    val call: ListFactory = ListFactory()
}
