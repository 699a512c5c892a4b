/*
 * Profile tab screen built on BaseFragment with a view binding and a LoginRecordSource presenter.
 * initView wires three rows: settings opens SettingsActivity, feedback opens FeedbackActivity with
 * a URL string and the stored user's name and avatar, and exit shows a two-button confirmation
 * dialog. onResume refreshes the nickname and avatar from UserStore. lazyLoad, showError,
 * showLoading and hideLoading do nothing.
 */
package com.pelvirio.wswdw.module.mine.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.ui.BaseView
import app.common.DismissAction
import app.common.DismissAndConfirmAction
import app.data.source.LoginRecordSource
import app.glide.UserStore
import app.mine.ui.MineLogoutCallback
import app.util.ViewUtil
import com.bumptech.glide.Glide
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.databinding.FragmentMineBinding
import com.pelvirio.wswdw.module.base.BaseFragment
import com.pelvirio.wswdw.module.general.ui.FeedbackActivity
import com.pelvirio.wswdw.module.general.ui.SettingsActivity

class MineFragment : BaseFragment<FragmentMineBinding, BaseView, LoginRecordSource>(), BaseView {
    override fun createBinding(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)

    override fun createPresenter() = LoginRecordSource()

    override fun initView(view: View?) {
        ViewUtil.setOnClick(binding.mineSettingsTv) {
            startActivity(Intent(attachedActivity, SettingsActivity::class.java))
        }
        ViewUtil.setOnClick(binding.mineFeedbackTv) {
            // The feedback page receives the user's fields as far as the stored user holds them.
            val user = UserStore.user
            startActivity(Intent(attachedActivity, FeedbackActivity::class.java).apply {
                putExtra("url", getString(R.string.mine_feedback_url))
                // With no stored user, both extras are null, so the receiving page gets no name or
                // avatar.
                putExtra("nickname", user?.wxName)
                putExtra("avatar", user?.wxAvatar)
            })
        }
        ViewUtil.setOnClick(binding.mineExitTv) { showExitDialog() }
    }

    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        // The user is read on every resume, so a logout on the settings screen shows on return.
        val user = UserStore.user
        binding.mineNicknameTv.text = user?.wxName
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops when
        // the fragment is stopped or destroyed.
        Glide.with(this).load(user?.wxAvatar).into(binding.mineAvatarIv)
    }

    private fun showExitDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mine_exit, null)
        val dialog = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setView(view)
            .create()
        // Unlike the splash privacy dialog, setCancelable is never called here, so the back key
        // can still close this dialog.
        ViewUtil.setOnClick(view.findViewById<View>(R.id.tvCancel), DismissAction(dialog))
        ViewUtil.setOnClick(view.findViewById<View>(R.id.tvConfirm), DismissAndConfirmAction(dialog, MineLogoutCallback(this)))
        dialog.show()
    }

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
