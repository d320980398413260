/*
 * Game guide tip popup that puts the tab config's tip into tv_tips when it is non-empty, and
 * clears TabStrategy.pendingGuide whenever it is dismissed.
 */
package com.alnevia.homepage.webgame.ui.popupwindow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.funnypuri.client.R
import app.game.guide.TabStrategy

class GamePopupWindow(context: Context, listener: TipClickListener?) : BaseTipPopupWindow(context, listener) {

    val displayDuration = 5000L

    override fun onContentViewCreated(rootView: View) {
        // A null or empty tip keeps the layout's own text, and a missing or non-TextView tv_tips
        // is skipped.
        TabStrategy.getTabConfig().getTip()?.takeIf { it.isNotEmpty() }?.let {
            (rootView.findViewById<View>(R.id.tv_tips) as? TextView)?.text = TabStrategy.getTabConfig().getTip()
        }
    }

    override fun dismiss() {
        super.dismiss()
        TabStrategy.pendingGuide = false
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_game_guide
    }

}
