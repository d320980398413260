/*
 * Shows a confirm/cancel dialog, passes the pressed button to an optional ConfirmListener, then
 * closes itself. Callers create it and call setListener before showing it. initView routes both
 * buttons to the single onClick.
 */
package com.mi.globalTrendNews.god

import android.view.View
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.news.core.BaseDialogFragment

class WhiteListOperateConfirmDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * With no listener set, either button only dismisses the dialog and records the click.
     */
    private var listener: ConfirmListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_white_list_operate_confirm
    }

    override fun initView(contentView: View) {
        contentView.findViewById<View>(R.id.confirm).setOnClickListener(this)
        contentView.findViewById<View>(R.id.cancel).setOnClickListener(this)
    }

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    interface ConfirmListener {
        /**
         * 点击确认按钮
         */
        fun onConfirm()

        /**
         * 点击取消按钮
         */
        fun onCancel()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The listener runs before dismiss. Any other view id skips both branches and is only
        // tracked.
        when(v.id) {
            R.id.confirm -> {
                listener?.onConfirm()
                dismiss()
            }
            R.id.cancel -> {
                listener?.onCancel()
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
