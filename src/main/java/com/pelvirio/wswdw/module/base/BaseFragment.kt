/*
 * Base for fragments that, like the activity base, pair a ViewBinding with a weakly linked
 * presenter and an EventBus registration. The binding is built in onCreateView, and the presenter
 * is created and linked in onViewCreated before initView. lazyLoad runs at the first onResume
 * after the view exists. The EventBus registration is removed in onDetach, not in onDestroy.
 */
package com.pelvirio.wswdw.module.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.core.shared.event.MessageEvent
import app.base.ui.BaseView
import app.base.ui.WeakViewHolder
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<T : ViewBinding, V : BaseView, P : WeakViewHolder<V>> :
    Fragment() {

    private var viewCreated = false
    /**
     * Never reset, so lazyLoad runs at most once for each fragment instance.
     */
    private var dataLoaded = false
    private var rootView: View? = null
    protected var attachedActivity: Activity? = null
    private lateinit var _binding: T

    val binding: T get() = _binding

    var mPresenter: P by Delegates.notNull()

    val presenter: P get() = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // createBinding receives no inflater or container, so the subclass inflates the binding
        // itself.
        _binding = createBinding()
        rootView = _binding.root
        viewCreated = true
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        attachedActivity = context as Activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter.viewRef = WeakReference(this as V)
        // initView receives the root view saved in onCreateView.
        initView(rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewCreated = false
        val viewRef = mPresenter.viewRef
        if (viewRef != null) {
            viewRef.clear()
            mPresenter.viewRef = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 如果view创建完成，并且数据没被加载过，则加载数据
        if (viewCreated && !dataLoaded) {
            lazyLoad()
            dataLoaded = true
        }
    }

    /**
     * 初始化ViewBinding
     */
    protected abstract fun createBinding(): T

    /**
     * 将findViewById方法写在这里面
     */
    protected abstract fun initView(view: View?)

    /**
     * 懒加载数据
     */
    protected abstract fun lazyLoad()

    /**
     * 初始化P层（在initView方法执行之前执行）
     */
    protected abstract fun createPresenter(): P

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: MessageEvent?) {
    }
}
