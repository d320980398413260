/*
 * First privacy dialog, with a description holding clickable links plus agree and disagree
 * buttons. Agree stores the flag, notifies the listener, posts an empty result under RESULT_KEY,
 * then dismisses. Disagree dismisses and may open PrivacyConfirmDialogFragment with the host
 * activity as its listener, so agreeing there still reaches that activity's onAgree. The agree
 * button's look comes from a remote button config.
 */
package com.alnevia.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.abtest2.RemoteConfig
import app.privacy.BasePrivacyDialogFragment
import app.privacy.PrivacyUtils
import app.follow.anim.FollowThemeHelper
import com.funnypuri.client.R
import com.alnevia.utils.FastOnClick

/**
 * 隐私协议弹窗
 */
class PrivacyNoticeDialogFragment : BasePrivacyDialogFragment() {
    private val clickListener =
        object : FastOnClick() {
            override fun onFastClick(v: View?) {
                when (v?.id) {
                    R.id.btn_agree -> {
                        //活动Activity隐私信息设置为已确认
                        PrivacyUtils.setPrivacyFlag(context, true)
                        listener?.onAgree()
                        // The bundle is empty, so a listener registered on the parent manager for
                        // this key gets only the signal, after onAgree has run.
                        parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle())
                        dismissSafely()
                    }
                    R.id.btn_disagree -> {
                        // This fragment closes first; the confirm dialog goes through the
                        // activity's own fragment manager.
                        dismissSafely()
                        val activity = activity
                        // Hosts other than PrivacyBaseActivity, and finishing ones, get no confirm
                        // dialog, and the notice just closes.
                        val listener = if (activity is PrivacyBaseActivity) activity else null
                        if (listener != null && !listener.isFinishing) {
                            val fragment = PrivacyConfirmDialogFragment()
                            fragment.listener = listener
                            fragment.showAsync(listener.supportFragmentManager, "BaseDialogFragment")
                        }
                    }
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.dialog_privacy_notice

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        view.findViewById<TextView>(R.id.btn_agree).let { tvAgree ->
            tvAgree.setOnClickListener(clickListener)
            view.findViewById<TextView>(R.id.btn_disagree).let {
                it.setOnClickListener(clickListener)
            }
            // A detached fragment skips link setup; LinkMovementMethod is what lets the link spans
            // react to taps.
            activity?.let { context ->
                val tv_desc = view.findViewById<TextView>(R.id.tv_desc)
                tv_desc.movementMethod = LinkMovementMethod.getInstance()
                PrivacyUtils.setClickableLinks(context, tv_desc, ContextCompat.getColor(context, R.color.game_text_color_black_60alpha))
            }

            val fontSizeInSP: Float? = 26.7f
            // Read on each initViews call, so the button keeps these values for the life of this
            // view.
            val windowColor = RemoteConfig.getButtonConfig()
            FollowThemeHelper.applyStyle(windowColor.style, windowColor.color, windowColor.textColor, tvAgree, tvAgree, null, fontSizeInSP)
        }
    }

    private companion object {
        const val RESULT_KEY = "key_privacy"
    }
}
