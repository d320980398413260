package com.alnevia.privacy

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.privacy.BaseDialogFragment
import app.privacy.PrivacyUtils
import com.funnypuri.client.R
import com.alnevia.utils.FastOnClick

class PrivacyConfirmDialogFragment : BaseDialogFragment() {

    private val clickListener =
        object : FastOnClick() {
            override fun onSafeClick(v: View?) {
                // Clicks on any view other than agree or exit are ignored.
                when (v?.id) {
                    R.id.tv_agree -> {
                        //活动Activity隐私信息设置为已确认
                        PrivacyUtils.setPrivacyFlag(activity, true)
                        listener?.onAgree()
                        dismissSafely()
                    }
                    R.id.tv_exit -> {
                        // Exit finishes the host activity without setting the privacy flag, then
                        // posts the delayed third-party event.
                        activity?.finish()
                        PrivacyUtils.postDelayedThirdPartyEvent()
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_confirm
    }

    override fun initViews(view: View?) {
        if (view != null) {
            view.findViewById<TextView>(R.id.tv_agree).let { tvAgree ->
                tvAgree.setOnClickListener(clickListener)
            }
            view.findViewById<TextView>(R.id.tv_exit).let { tvLeave ->
                tvLeave.setOnClickListener(clickListener)

            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Centered and sized to its content, with its own window animation.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setGravity(Gravity.CENTER)
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setWindowAnimations(R.style.OriginalDialogAnimation)
            }
        }
    }

}
