/*
 * A popup window that shows a guide layout at wrap-content size. Construction inflates the given
 * layout, which must contain an ImageView with id iv_guide_close, because its close listener is
 * set right away. The offset, anchor size and anchor mode fields are only stored here.
 */
package com.alnevia.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 引导弹窗组件
 */
class AccountGuidePopup(context: Context, layoutId: Int, clickListener: View.OnClickListener) :
    PopupWindow(context, null, 0) {

    var context: Context

    // resource
    private var layoutResId = 0
    @JvmField val clickListener: View.OnClickListener

    // offset
    /**
     * 偏移X
     */
    var offsetX = 0

    /**
     * 偏移Y
     */
    var offsetY = 0

    /**
     * 锚点大小
     */
    var anchorSize = 0
    var anchorMode = 0

    init {
        AppMethodBeat.i(41982);
        this.context = context
        this.layoutResId = layoutId
        this.clickListener = clickListener
        AppMethodBeat.i(41973);
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // applied from a container.
        contentView = inflater.inflate(layoutId, null)
        // The close icon gets a listener built with this popup, while clickListener is only kept
        // in its field.
        contentView.findViewById<ImageView>(R.id.iv_guide_close).setOnClickListener(`AccountGuidePopup$initView$1`(this))
        AppMethodBeat.o(41973);
        AppMethodBeat.o(41982);
        AppMethodBeat.i(41985);
        AppMethodBeat.o(41985);
    }
}
