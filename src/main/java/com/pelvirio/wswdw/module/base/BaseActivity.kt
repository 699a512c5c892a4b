/*
 * Base for activities that pair a ViewBinding with a presenter that holds a weak reference to the
 * activity as its view. onCreate runs in a fixed order: preInit, createBinding and setContentView,
 * optional toolbar setup, createPresenter and view attach, EventBus registration, a push onto the
 * shared ActivityStack, and finally initView. onDestroy undoes the presenter link, the stack entry
 * and the EventBus registration. It also hides the soft keyboard on touches outside a focused
 * EditText, keeps the font scale at the default by overriding getResources, and reports resume and
 * pause to MobclickAgent.
 */
package com.pelvirio.wswdw.module.base

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.core.shared.data.ActivityStack
import app.core.shared.event.MessageEvent
import app.base.ui.BackClickListener
import app.base.ui.BaseView
import app.base.ui.WeakViewHolder
import com.pelvirio.nlxfw.R
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.util.Stack
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * onCreate casts this to V without a check, so each subclass must itself implement V.
 */
abstract class BaseActivity<T : ViewBinding, V : BaseView, P : WeakViewHolder<V>> :
    AppCompatActivity() {

    private lateinit var _binding: T
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    /**
     * Reading it before createPresenter runs in onCreate throws IllegalStateException.
     */
    var mPresenter: P by Delegates.notNull()

    val presenter: P get() = mPresenter

    val binding: T get() = _binding

    open fun getToolbar(): Toolbar? {
        // Each call applies the white title colour again, so onStart's repeated calls each reset
        // it.
        if (toolbar != null) toolbar!!.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        return toolbar
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) resources
        super.onConfigurationChanged(newConfig)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //点击EditText之外的区域，软键盘收起
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(
                    v,
                    ev
                )
            ) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (currentFocus != null) imm.hideSoftInputFromWindow(
                    currentFocus!!
                        .applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
                v?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window bounds. Example: a field at (100, 200) sized 300x80 spans 100..400 by 200..280,
     * so a touch at (50, 250) gives true and one at (150, 250) gives false. A point exactly on an
     * edge counts as outside.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * When the font scale is not 1, this returns resources from a context built on a default
     * Configuration, so text ignores the system font size. setToDefaults resets every field of
     * newConfig, not only fontScale.
     */
    override fun getResources(): Resources {
        var res = super.getResources()
        val config = res.configuration
        // 非默认值
        if (config.fontScale != 1f) {
            //不根据系统字体来调整
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            // A new configuration context is built on each such call; nothing is cached.
            res = createConfigurationContext(newConfig).resources
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding exists, so preInit must not touch binding.
        preInit()
        _binding = createBinding()
        setContentView(_binding.root)
        // The toolbar is optional: a layout without R.id.toolbar leaves it null and skips the
        // action bar setup and the back icon in onStart.
        toolbar = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbarTitle = findViewById(R.id.toolbarTitleTv)
            setSupportActionBar(toolbar)
            if (toolbarTitle != null) {
                // The title goes to the custom TextView, and the default action bar title is
                // turned off so it is not shown twice.
                toolbarTitle!!.text = title
                supportActionBar?.setDisplayShowTitleEnabled(false)

            }
        }
        // The presenter is created and linked before initView, so initView can use presenter and
        // its viewRef.
        mPresenter = createPresenter()
        mPresenter.viewRef = WeakReference(this as V)
        // The isRegistered guard avoids EventBus throwing when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // ActivityStack is shared across activities, so the lazy creation and the add both happen
        // under its lock.
        synchronized(ActivityStack.lock) {
            if (ActivityStack.activities == null) ActivityStack.activities = Stack<Activity>()
            if (ActivityStack.activities != null) ActivityStack.activities!!.add(this)
        }
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewRef = mPresenter.viewRef
        if (viewRef != null) {
            // Clearing and nulling viewRef leaves the presenter with no link to the destroyed
            // activity.
            viewRef.clear()
            mPresenter.viewRef = null
        }
        synchronized(ActivityStack.lock) {
            if (ActivityStack.activities != null) ActivityStack.activities!!.remove(this)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        if (getToolbar() != null) {
            // The back icon and BackClickListener are set on every onStart, but only when a
            // toolbar was found.
            getToolbar()?.setNavigationIcon(R.drawable.ic_back_black)
            getToolbar()?.setNavigationOnClickListener(BackClickListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 此方法在setContentView之前执行，用于初始化资源等工作
     */
    protected open fun preInit() {}

    /**
     * 初始化ViewBinding
     */
    protected abstract fun createBinding(): T

    /**
     * 初始化界面
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化P层（在initView方法执行之前执行）
     */
    protected abstract fun createPresenter(): P

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: MessageEvent?) {
    }
}
