/*
 * Shows the account-halt screen and reacts to the presenter's success callback. initView sets up
 * translucent system bars and pads the title bar by the system status bar height. It also fills
 * the title from a format string with the app name and hands the back, decline and agree views to
 * listener objects that each receive this activity. When DetailPresenter reports success through
 * showDetail, the screen shows a custom centered toast, removes the stored token and user, and
 * then calls LoginStateStore.finishAll, in that order.
 */
package com.pelvirio.wswdw.module.general.ui

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.base.ui.WeakViewHolder
import app.common.AppPrefs
import app.common.SafeHandler
import app.glide.LoginStateStore
import app.mvp.detail.presenter.DetailPresenter
import app.mvp.detail.view.DetailView
import app.ui.listener.AccountHaltCancelListener
import app.ui.listener.AccountHaltCloseListener
import app.ui.listener.AccountHaltConfirmListener
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App
import com.pelvirio.wswdw.databinding.ActivityAccountHaltBinding
import com.pelvirio.wswdw.module.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class AccountHaltActivity : BaseActivity<ActivityAccountHaltBinding, DetailView, DetailPresenter>(), DetailView {
    override fun createPresenter(): DetailPresenter {
        return DetailPresenter()
    }

    override fun createBinding(): ActivityAccountHaltBinding {
        return ActivityAccountHaltBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .barAlpha(0.2f)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(false)
            .init()

        val titleBarLayout = findViewById<View>(R.id.title_bar_layout)
        var statusBarHeight = -1
        // getIdentifier returns 0 when the platform has no such dimen, so the size lookup is
        // guarded and the padding then keeps the -1 start value.
        val resourceId: Int = App.instance.getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = App.instance.getResources().getDimensionPixelSize(resourceId)
        }
        // Top padding equal to the status bar height places the title bar content below the
        // transparent status bar set up by ImmersionBar.
        titleBarLayout.setPadding(0, statusBarHeight, 0, 0)

        // The title resource is a format pattern whose placeholder takes app_name, read from a
        // different R class than the rest of this screen's resources.
        binding.title.text = String.format(
            getString(R.string.mine_user_account_halt_title),
            getString(com.qb.report.R.string.app_name)
        )

        binding.ivBack.setOnClickListener(AccountHaltCloseListener(this))
        binding.tvNotAgree.setOnClickListener(AccountHaltCancelListener(this))
        binding.tvAgree.setOnClickListener(AccountHaltConfirmListener(this))
    }

    /**
     * Runs when the halt request succeeds: shows a centered custom toast, then clears the stored
     * token and user and finishes the open screens.
     */
    override fun showDetail() {
        val appCxt = App.instance
        // The toast and its layout are built from the application context rather than from this
        // activity.
        val toast = Toast(appCxt)
        //获取LayoutInflater对象
        val inflater = LayoutInflater.from(App.instance)
        //由layout文件layout_custom_text_toast.xml创建一个View对象
        val layout: View = inflater.inflate(R.layout.layout_custom_text_toast, null)
        // Swaps the toast's internal TN handler for a SafeHandler wrapping the original, reaching
        // private fields by reflection; if a field is absent or not accessible on the running
        // platform, the exception is only printed and the toast still shows with its own handler.
        try {
            // 获取 Toast#mTN 字段
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            // 获取 TN 对象
            val mTN = tnField[toast]
            val tnClass: Class<*> = mTN.javaClass
            // 获取 TN#mHandler 字段
            val mHandlerField =
                tnClass.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            // 获取 TN#mHandler
            val mHandler =
                mHandlerField[mTN] as Handler
            // 使用自定义的 SafeHandler 替换 TN#mHandler
            mHandlerField[mTN] = SafeHandler(mHandler)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val text =
            layout.findViewById<View>(R.id.toastTv) as TextView
        text.text = "注销成功"
        //获取View对象，并设定Toast显示的View对象
        toast.view = layout
        //设定Toast显示时间
        toast.duration = Toast.LENGTH_SHORT
        //设定显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0)
        //显示Toast
        toast.show()

        // The session is cleared only after the toast is queued, so the message still shows while
        // the screens close.
        AppPrefs.mmkv?.removeValueForKey("USER_TOKEN")
        // mmkv is nullable; when it is null both removals are skipped without error.
        AppPrefs.mmkv?.removeValueForKey("USER")
        LoginStateStore.finishAll()
    }

    /**
     * The DetailView error and loading callbacks are left empty, so a failed request or its
     * loading phase shows nothing on this screen.
     */
    override fun showError() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
