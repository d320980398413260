/*
 * Second-step privacy dialog offering agree or exit. Agree stores the privacy flag against the
 * host activity, notifies the listener inherited from BasePrivacyDialogFragment, and dismisses.
 * Exit finishes the host and posts the process killer instead. Both buttons share one click object
 * that dispatches by view id, wired in initViews against the layout from getLayoutId.
 * onCreateDialog then centers the window at wrap-content size with its own animation.
 */
package com.alnevia.privacy

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.privacy.BasePrivacyDialogFragment
import app.privacy.ProcessKiller
import app.util.MainHandler
import app.privacy.PrivacyUtils
import com.funnypuri.client.R
import com.alnevia.utils.FastOnClick

class PrivacyConfirmDialogFragment : BasePrivacyDialogFragment() {

    /**
     * Shared by both buttons; any other id falls through the when and does nothing.
     */
    private val clickListener =
        object : FastOnClick() {
            override fun onFastClick(v: View?) {
                when (v?.id) {
                    R.id.tv_agree -> {
                        //活动Activity隐私信息设置为已确认
                        PrivacyUtils.setPrivacyFlag(activity, true)
                        // With no listener set, agreeing only stores the flag and dismisses.
                        listener?.onAgree()
                        dismissSafely()
                    }
                    R.id.tv_exit -> {
                        // Exit finishes the host activity without setting the privacy flag, then
                        // ends the process 500 ms later.
                        activity?.finish()
                        MainHandler.postDelayed2(ProcessKiller.INSTANCE, 500L)
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_confirm
    }

    override fun initViews(view: View?) {
        // A null view leaves both buttons without handlers.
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
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setGravity(Gravity.CENTER)
                // Wrap-content on both axes lets the layout decide the size, and the gravity above
                // centers it.
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setWindowAnimations(R.style.OriginalDialogAnimation)
            }
        }
    }

}
