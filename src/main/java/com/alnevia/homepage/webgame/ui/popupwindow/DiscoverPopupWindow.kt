/*
 * Tip popup that shows the popup_discover_guide layout and takes all its behaviour from
 * BaseTipPopupWindow.
 */
package com.alnevia.homepage.webgame.ui.popupwindow

import android.content.Context
import com.funnypuri.client.R

class DiscoverPopupWindow(context: Context, listener: TipClickListener?) : BaseTipPopupWindow(context, listener) {

    override fun getLayoutId(): Int {
        return R.layout.popup_discover_guide
    }
}
