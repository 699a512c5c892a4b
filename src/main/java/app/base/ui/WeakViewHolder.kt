/*
 * Holds a view weakly; view returns null once unset or collected.
 */
package app.base.ui

import java.lang.ref.WeakReference

open class WeakViewHolder<V: BaseView> {
    var viewRef: WeakReference<V>? = null

    val view: V?
        get() = if (viewRef == null || viewRef!!.get() == null) null else viewRef!!.get()
}
