/*
 * Builds the settings screen and the logout confirmation dialog. initView prepares the system bars
 * and title padding, logs a page-view event, restores the sound-effect and music switches from
 * stored "closed" flags, and wires each row to a listener or action. The exit row requests user
 * info through RetrofitClient and hands the reply to the ContentPresenter via DetailDataCallback.
 * showContent is the ContentView callback that takes a LoginQuitInfoEntity and builds a
 * non-cancelable dialog from its login days and amounts. The halt row opens AccountHaltActivity.
 */
package com.pelvirio.wswdw.module.general.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import app.base.ui.WeakViewHolder
import app.common.Analytics
import app.common.AppPrefs
import app.common.DismissAction
import app.common.DismissAndExitAction
import app.common.SchedulerTransformer
import app.data.model.LoginQuitInfoEntity
import app.glide.UserStore
import app.mvp.data.observer.ResultObserver
import app.mvp.detail.presenter.ContentPresenter
import app.mvp.detail.presenter.DetailDataCallback
import app.mvp.detail.view.ContentView
import app.api.RetrofitClient
import app.ui.listener.BgmCheckListener
import app.ui.listener.CustomerServiceListener
import app.ui.listener.LogoutRunnable
import app.ui.listener.PrivacyPolicyListener
import app.ui.listener.SettingsCloseListener
import app.ui.listener.SoundCheckListener
import app.ui.listener.UserAgreementListener
import app.util.ViewUtil
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App
import com.pelvirio.wswdw.databinding.ActivitySettingsBinding
import com.pelvirio.wswdw.module.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class SettingsActivity : BaseActivity<ActivitySettingsBinding, ContentView, ContentPresenter>(), ContentView {
    override fun createPresenter(): ContentPresenter {
        return ContentPresenter()
    }

    override fun createBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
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
        // getIdentifier returns 0 for a missing dimen, and the padding then stays -1.
        val resourceId: Int = App.instance.getResources().getIdentifier("status_bar_height", "dimen","android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = App.instance.getResources().getDimensionPixelSize(resourceId)
        }
        titleBarLayout.setPadding(0,statusBarHeight,0,0)

        Analytics.trackEvent("set_up_pvlog_100")

        // The stored flags record that a sound is off, so each switch shows the inverse; with no
        // stored value or no mmkv the flag is false and the switch starts checked.
        var isOff = AppPrefs.mmkv?.decodeBool("SOUND_EFFECT_CLOSED",false) ?: false
        binding.settingsUserSoundEffectSwitch.isChecked = !isOff
        isOff = AppPrefs.mmkv?.decodeBool("MUSIC_CLOSED",false) ?: false
        binding.settingsUserMusicSwitch.isChecked = !isOff

        // Listeners are attached only after the initial isChecked values are set, so restoring the
        // saved state does not fire them.
        binding.settingsUserSoundEffectSwitch.setOnCheckedChangeListener(SoundCheckListener.INSTANCE)
        binding.settingsUserMusicSwitch.setOnCheckedChangeListener(BgmCheckListener.INSTANCE)

        binding.ivBack.setOnClickListener(SettingsCloseListener(this))
        binding.settingsUserAgreement.setOnClickListener(UserAgreementListener(this))
        binding.settingsUserPrivacyPolicy.setOnClickListener(PrivacyPolicyListener(this))
        binding.settingsUserFeedback.setOnClickListener(CustomerServiceListener.INSTANCE)
        // Nothing is requested when the presenter has no attached view. The call goes through
        // SchedulerTransformer, and the reply reaches the presenter through ResultObserver and
        // DetailDataCallback; showLoading is empty here, so no indicator appears.
        ViewUtil.setOnClick(binding.settingsUserExit) {
            if (presenter.view != null) {
                (presenter.view)?.showLoading()
                RetrofitClient.instance.createService().fetchUserInfo().compose(SchedulerTransformer.INSTANCE).subscribe(
                    ResultObserver(
                        DetailDataCallback(presenter)
                    )
                )
            }
        }
        ViewUtil.setOnClick(binding.settingsUserHalt) {
            Analytics.trackEvent("set_up_account_halt_200")
            startActivity(Intent(this, AccountHaltActivity::class.java))
        }
        // With no stored user the nickname text is set to null, which a TextView shows as empty.
        val user = UserStore.user
        binding.settingUserNickname.text = user?.wxName
    }

    /**
     * ContentView's error and loading callbacks are empty, so the request started from the exit
     * row shows no error or progress here.
     */
    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showContent(entity: LoginQuitInfoEntity) {
        // The runnable is built before the dialog so that it can be passed to the exit action.
        val runnable = LogoutRunnable(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null)
        try {
            val dialog = AlertDialog.Builder(this, R.style.DialogTheme)
                .setView(view)
                .create()
            // tvAgree gets DismissAction on the dialog, while tvNotAgree gets DismissAndExitAction
            // with both the dialog and the logout runnable.
            val tvCloseView = view.findViewById<View>(R.id.tvAgree)
            ViewUtil.setOnClick(tvCloseView, DismissAction(dialog))
            val tvExitView = view.findViewById<View>(R.id.tvNotAgree)
            ViewUtil.setOnClick(tvExitView, DismissAndExitAction(dialog, runnable))

            val tvLogoutSubTitle = view.findViewById<TextView>(R.id.tvLogoutSubTitle)
            // The subtitle pattern takes loginDay first and amount second, so with loginDay 30 and
            // amount 5.2 the first placeholder receives 30 and the second 5.2; the result is
            // parsed as HTML in legacy mode so tags in the resource are rendered.
            val tvLogoutSubTitleStr =
                App.instance.resources.getString(R.string.mine_user_logout_subtitle)
                    .format(entity.loginDay, entity.amount)
            tvLogoutSubTitle.text =
                HtmlCompat.fromHtml(tvLogoutSubTitleStr, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val tvLogoutTips = view.findViewById<TextView>(R.id.tvLogoutTips)
            val tvLogoutTipsStr =
                App.instance.resources.getString(R.string.mine_user_logout_tips)
                    .format(entity.totalAmount)
            tvLogoutTips.text =
                HtmlCompat.fromHtml(tvLogoutTipsStr, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // With both flags off, back presses and outside touches cannot close the dialog, so
            // only the two buttons do.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The dim amount is applied through the window after show; a null window skips it.
            val window = dialog.window
            window?.setDimAmount(0.9f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
