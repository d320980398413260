/*
 * Shows a two-button confirmation dialog whose texts and colours come from its arguments bundle,
 * which initViews reads once. Either button reports the choice to listener, onShow for positive
 * and onHide for negative, and then dismisses the dialog. The expected keys are title, message,
 * positive, negative, positive_color and negative_color. Without arguments, the layout's own texts
 * and colours stay.
 */
package com.alnevia.view.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import app.ui.listener.StateListener
import com.funnypuri.client.R

class CacheConfirmDialog() : BaseDialogFragment(), View.OnClickListener {
    var listener: StateListener? = null

    private val viewCache = mutableMapOf<Int, View>()

    override fun onClick(v: View?) {

            when (v?.id) {
                R.id.cache_negative_btn -> {
                    listener?.onHide()
                    dismissSafely()
                }
                R.id.cache_positive_btn -> {
                    listener?.onShow()
                    dismissSafely()
                }
            }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun getLayoutId()= R.layout.cache_dialog

    override fun initViews(contentView: View?) {
        val titleView = contentView?.findViewById<TextView>(R.id.cache_title)
        val messageView = contentView?.findViewById<TextView>(R.id.cache_message)
        val positiveBtn = contentView?.findViewById<TextView>(R.id.cache_positive_btn)
        val negativeBtn = contentView?.findViewById<TextView>(R.id.cache_negative_btn)

        positiveBtn?.setOnClickListener(this)
        negativeBtn?.setOnClickListener(this)

        // Title and message each hide their view when null or empty rather than leaving a blank
        // line.
        arguments?.run {
            var title = getString("title")
            if (TextUtils.isEmpty(title)) {
                titleView?.visibility = View.GONE
            } else {
                titleView?.visibility = View.VISIBLE
                titleView?.text = title
            }

            var message = getString("message")
            if (TextUtils.isEmpty(message)) {
                messageView?.visibility = View.GONE
            } else {
                messageView?.visibility = View.VISIBLE
                messageView?.text = message
                context?.let {
                    // A message shown without a title is restyled to 16sp in the
                    // text_color_black_80alpha colour. The context check above skips this once the
                    // fragment has no context.
                    if (titleView?.visibility == View.GONE) {
                        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        messageView?.setTextColor(ContextCompat.getColor(it,R.color.text_color_black_80alpha))
                    }
                }
            }

            var positive = getString("positive")
            var negative = getString("negative")
            positiveBtn?.text = positive
            negativeBtn?.text = negative
            val positiveColor = getInt("positive_color")
            val negativeColor = getInt("negative_color")
            // getInt yields 0 for a missing key, so 0 means keep the layout's colour. As a result,
            // a fully transparent colour cannot be passed.
            if (positiveColor != 0) {
                positiveBtn?.setTextColor(positiveColor)
            }
            if (negativeColor != 0) {
                negativeBtn?.setTextColor(negativeColor)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
