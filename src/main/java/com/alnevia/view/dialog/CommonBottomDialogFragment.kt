/*
 * Builds a bottom-anchored dialog from a title, a message, two button labels and an optional icon.
 * newInstance packs these into the arguments bundle and sets bottom gravity before the fragment is
 * shown. initViews later reads them back to fill or hide the views. Button clicks report through
 * the listener given to setListener, and onDismiss forwards to dismissListener3.
 */
package com.alnevia.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.ui.listener.DismissListener
import app.ui.listener.StateListener
import com.funnypuri.client.R

/**
 *  底部弹窗
 */
class CommonBottomDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var listener: StateListener? = null

    var dismissListener3: app.ui.listener.DismissListener? = null
    private val viewCache = mutableMapOf<Int, View>()


    fun setListener(listener: StateListener) {
        this.listener = listener
    }

    /**
     * Positive calls onShow and negative calls onHide, each before dismissing. Close dismisses
     * without notifying listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismissSafely()
            }
            R.id.negative_btn -> {
                listener?.onHide()
                dismissSafely()
            }
            R.id.positive_btn -> {
                listener?.onShow()
                dismissSafely()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class's own dismiss handling.
        dismissListener3?.onDismiss()
    }



    companion object {
        fun newInstance(
            title: String?,
            message: String?,
            positive: String?,
            negative: String?,
            iconResourceId: Int
        ): CommonBottomDialogFragment {
            val fragment = CommonBottomDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("positive", positive)
            bundle.putString("negative", negative)
            bundle.putInt("iconResourceId", iconResourceId)
            // Gravity is set on the fragment rather than stored in the bundle, so it applies only
            // to instances built through newInstance.
            fragment.gravity = Gravity.BOTTOM
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId()= R.layout.dialog_bottom

    override fun initViews(contentView: View) {
        val titleView = contentView.findViewById<TextView>(R.id.title)
        val messageView = contentView.findViewById<TextView>(R.id.message)
        val positiveBtn = contentView.findViewById<TextView>(R.id.positive_btn)
        val negativeBtn = contentView.findViewById<TextView>(R.id.negative_btn)

        val iconView = contentView.findViewById<ImageView>(R.id.iv_dialog_icon)

        positiveBtn.setOnClickListener(this)
        negativeBtn.setOnClickListener(this)

        arguments?.run {
            val title = getString("title")
            val message = getString("message")
            val positive = getString("positive")
            val negative = getString("negative")
            // Defaults to 0 when absent. Only a positive id shows the icon; otherwise the icon
            // view keeps the visibility the layout gives it.
            val iconResourceId = getInt("iconResourceId", 0)
            if ( TextUtils.isEmpty(title)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
            if ( TextUtils.isEmpty(message)) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                messageView.text = message
            }
            // Button labels are set even when null, unlike title and message, which hide their
            // view when null or empty.
            positiveBtn.text = positive
            negativeBtn.text = negative
            if (iconResourceId > 0) {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(iconResourceId)
            }
        }
    }


}
